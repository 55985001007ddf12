package app.converters;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.torlenia.models.PresignedUrl;
import ru.torlenia.models.StorageFileAttachment;

/**
 * Мапер для преваращения списков PreSignedUrls и прикрепленных файлов
 */
public class PresignedUrlMapper {
	/**
	 * Преобразует урлы для аплоада и исходный массив файлов в массив прикрепленных файлов
	 */
	public List<StorageFileAttachment> mapAll(List<PresignedUrl> attachUrl, List<File> attachments) {
		if (attachUrl.size() != attachments.size()) {
			throw new RuntimeException("Lists have different sizes");
		} else {
			List<StorageFileAttachment> result = new ArrayList<>();
			for (int i = 0; i < attachUrl.size(); i++) {
				result.add(map(attachUrl.get(i), attachments.get(i)));
			}
			return result;
		}
	}

	/**
	 * Преобразует урл для аплоада и исходный файлов в прикрепленный файл
	 */
	public StorageFileAttachment map(PresignedUrl url, File attach) {
		return new StorageFileAttachment(url.getData().getUrl(), url.getData().getFields().getKey(), attach.getName());
	}
}
