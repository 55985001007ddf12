/*
 * Downloads one article for a PMID into the service's download directory, trying a PDF address
 * first. If that throws FileNotFoundException, it retries the same address with "pdf" replaced by
 * "epub". Progress and the final notice are shown under the PMID parsed as an int. A bundle with
 * download_result 1001 (success) or 1002 (failure) is passed with "notification_download_result".
 * PubMedDownloadService.downloadingIds is shared by all tasks: run adds the id, and downloadFile
 * removes it on success and in each catch block. Whichever removal leaves it empty stops the
 * foreground service.
 */
package ru.torlenia.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;

import ru.torlenia.R;
import ru.torlenia.activities.pubmed.PubMedActivity;
import app.core.AnalyticsHelper;
import ru.torlenia.models.pubmed.PubMedStorage;

/**
 * Задание на закачку PDF и EPUB файла.
 * Закачивает сначала PDF файл,
 * Если PDF файл не удалось загрузить, пробует загрузить EPUB версию
 **/
final class PubMedDownloadTask implements Runnable {

	private PubMedDownloadService service;
	/**
	 * Used as the file name and passed to Integer.parseInt for notification ids, the extra and the
	 * request code, so it must be a decimal integer string.
	 */
	private String pmId;
	/**
	 * Used only to build the download address in run.
	 */
	private String pmcId;
	private String title;

	public PubMedDownloadTask(PubMedDownloadService service, String pmId, String pmcId, String title) {
		this.service = service;
		this.pmId = pmId;
		this.pmcId = pmcId;
		this.title = title;
	}

	/**
	 * "#.##" keeps at most two fraction digits and drops trailing zeros, so 1.5 prints as "1.5"
	 * and 2.0 as "2".
	 */
	private static String formatDecimal(double number) {
		return new DecimalFormat("#.##").format(number);
	}

	/**
	 * Picks the largest power-of-1024 unit that the size reaches. For example, 1536 is at least
	 * 1024 and below 1048576, so k = 1.5 and the result is "1.5 Kb". A negative size is below 1024
	 * and falls into the byte branch.
	 */
	private String formatSize(long size) {
		String hrSize = "???";

		double b = size;
		double k = size / 1024.0;
		double m = size / 1048576.0;
		double g = size / 1073741824.0;
		double t = size / 1099511627776.0;
		double p = size / 1125899906842624.0;
		double e = size / 1152921504606847000.0;

		if (size < 1024) {
			hrSize = formatDecimal(b) + " byte";
		} else if (size >= 1024 && size < 1048576) {
			hrSize = formatDecimal(k) + " Kb";
		} else if (size >= 1048576 && size < 1073741824) {
			hrSize = formatDecimal(m) + " Mb";
		} else if (size >= 1073741824 && size < 1099511627776L) {
			hrSize = formatDecimal(g) + " Gb";
		} else if (size >= 1099511627776L && size < 1125899906842624L) {
			hrSize = formatDecimal(t) + " Tb";
		} else if (size >= 1125899906842624L && size < 1152921504606846976L) {
			hrSize = formatDecimal(p) + " Pb";
		} else if (size >= 1152921504606846976L) {
			hrSize = formatDecimal(e) + " Eb";
		}
		return hrSize;
	}

    private void downloadFile(String url) {
        int count;
        // The extension depends only on whether "pdf" appears anywhere in the URL. The EPUB retry
        // has every "pdf" replaced, so it writes to pmId.epub.
        File file = new File(service.downloadDir, pmId + (url.indexOf("pdf") != -1 ? ".pdf" : ".epub"));
        // файл существует. удаляем
        if (file.exists()) {
            file.delete();
        }

        try {
            Log.d(service.tag, "start connection for PMID=" + pmId + " url" + url);
            URL uurl = new URL(url);
            URLConnection connection = uurl.openConnection();
            connection.setRequestProperty("Request Method", "GET");
            connection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2403.155 Safari/537.36");


            connection.connect();
            // getContentLength gives -1 when the length is unknown, which formatSize turns into
            // "-1 byte" for the progress text.
            int lengthOfFile = connection.getContentLength();
            String maxSize = formatSize(lengthOfFile);

            // download the file
            InputStream input = new BufferedInputStream(connection.getInputStream(), 1024);
            OutputStream output = new FileOutputStream(file.getPath());

            Log.d(service.tag, "start downloand PMID=" + pmId + " to " + file.getPath());

            byte data[] = new byte[1024];

            long total = 0;
            int counter = 0;
            while ((count = input.read(data)) != -1) {
                // writing data to file
                output.write(data, 0, count);
                total += count;


                // The progress notification is rebuilt only on reads 0, 20, 40 and so on. This
                // counts reads, not bytes, so each read contributes at most 1024 bytes between
                // updates.
                if (counter % 20 == 0) {
                    String downloaded = formatSize(total);
                    String downloadingTxt = downloaded + " из " + maxSize;

                    // показываем нотификейшн
                    Notification downNotification = new NotificationCompat.Builder(service)
                    .a("Загрузка " + downloadingTxt)
                    .b(title)
                    .a(R.drawable.ic_app_notification)
                    .a(false)
                    .a();

                    // The PMID is used as the notification id, so the finished notification below
                    // is posted under the same id as the progress one.
                    service.showNotification(Integer.parseInt(pmId), downNotification);
                }

                counter++;
            }

            // flushing output
            output.flush();

            // closing streams
            output.close();
            input.close();


            // запомним путь
            PubMedStorage.getInstance(service).setFilePath(pmId, file.getPath());

            // удаляем с очереди обработки
            PubMedDownloadService.downloadingIds.remove(pmId);

            // сообщаем об окончании загрузки
            Bundle bundle = new Bundle();
            // 1001 marks success; notifyFailure sends 1002 with the same pm_id and title keys.
            bundle.putInt("download_result", 1001);
            bundle.putString("pm_id", pmId);
            bundle.putString("title", title);
            android.support.v4.os.a_2.a(service, "notification_download_result", bundle);

            // уведомляем
            Log.d(service.tag, "complete downloand PMID=" + pmId + " to " + file.getPath());
            AnalyticsHelper.getInstance().logEventWithName("pubmed_article_pdf_downloaded", title);

            Intent intent = new Intent(service, PubMedActivity.class);
            intent.putExtra(PubMedActivity.EXTRA_OPEN_DOWNLOADED, true);
            intent.putExtra(PubMedActivity.EXTRA_PM_ID, Integer.parseInt(pmId));

            // The PMID doubles as the request code, and FLAG_CANCEL_CURRENT replaces any earlier
            // PendingIntent for the same article. Each article therefore keeps its own intent with
            // current extras.
            PendingIntent pi = PendingIntent.getActivity(service, Integer.parseInt(pmId), intent, PendingIntent.FLAG_CANCEL_CURRENT);

            Notification notification = new NotificationCompat.Builder(service)
                    .a("Статья загружена")
                    .b(title)
                    .a(R.drawable.ic_app_notification)
                    .a(pi)
                    .a(true)
                    .a();
            // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // показываем нотификейшн открытия файла
            service.showNotification(Integer.parseInt(pmId), notification);

            // отменяем нотификейшн с прогрессом
            if (PubMedDownloadService.downloadingIds.isEmpty()) {
                service.stopForeground(true);
                service.stopSelf();
            }

        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            // удаляем с очереди обработки
            PubMedDownloadService.downloadingIds.remove(pmId);
            // отменяем нотификейшн с прогрессом
            if (PubMedDownloadService.downloadingIds.isEmpty()) {
                service.stopForeground(true);
                service.stopSelf();
            }
        }
        catch (FileNotFoundException e) {
            // pdf не существует на сервере, пробуем скачать epub, если скачиваем pdf
            Log.d(service.tag, "pdf not found in server, try load epub");
            // The first FileNotFoundException for a PDF address recurses once with "epub" in place
            // of "pdf". The new address no longer contains "pdf", so a second
            // FileNotFoundException takes the else branch and the recursion ends there.
            if (url.indexOf("pdf") != -1) {
                String epubUrl = url.replace("pdf", "epub");
                downloadFile(epubUrl);
            }
            // не удалось загрузить pdf и epub
            else {
                // The failure path runs only for the EPUB address, so the file removed here is
                // pmId.epub.
                notifyFailure(file);
                // удаляем с очереди обработки
                PubMedDownloadService.downloadingIds.remove(pmId);
                // отменяем нотификейшн с прогрессом
                if (PubMedDownloadService.downloadingIds.isEmpty()) {
                    service.stopForeground(true);
                    service.stopSelf();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();

			// Any other I/O failure, including one partway through the copy loop, deletes the
			// partly written file and reports 1002.
			notifyFailure(file);

			// удаляем с очереди обработки
			PubMedDownloadService.downloadingIds.remove(pmId);
			// отменяем нотификейшн с прогрессом
			if (PubMedDownloadService.downloadingIds.isEmpty()) {
				service.stopForeground(true);
				service.stopSelf();
			}
		}
	}

	/**
	 * Deletes the target file and sends the 1002 bundle. It does not touch downloadingIds, so each
	 * caller removes the id itself.
	 */
	private void notifyFailure(File file) {
		// удаляем файл закачки, если не удалось скачать
		file.delete();
		// уведомляем об ошибке
		Bundle bundle = new Bundle();
		bundle.putInt("download_result", 1002);
		bundle.putString("pm_id", pmId);
		bundle.putString("title", title);
		android.support.v4.os.a_2.a(service, "notification_download_result", bundle);
	}


	@Override
	public final void run() {
		// A PMID already reported by isDownloading is skipped, so a repeated request while that
		// article is loading does nothing.
		if (PubMedDownloadService.isDownloading(pmId) == false) {
			// добавляем в список загружаемых
			PubMedDownloadService.downloadingIds.add(pmId);

			// запускаем закачку pdf файла
			String fileUrl = System.getProperty("ru.torlenia.api.url", "https://www.ncbi.nlm.nih.gov") + "/pmc/articles/" + pmcId + "/pdf";
			downloadFile(fileUrl);
		}
	}
}
