/*
 * Uploads attachment files directly to presigned storage form endpoints, then sends the list of
 * file details to the backend. The client is a lazily created singleton built on
 * EventBusApiClient, whose inherited service uses TokenRefreshInterceptor. A second Retrofit
 * service built here carries only logging and connectivity interceptors and is used for the
 * uploads. Every method hands its Retrofit Call to the inherited call method along with a response
 * event and the caller's request constant.
 */
package ru.torlenia.network.apiclient;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.torlenia.DoctorsHandbookApplication;
import ru.torlenia.models.AttachmentFileFields;
import ru.torlenia.models.FileInfo;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.network.OkHttpClientFactory;
import ru.torlenia.network.events.SendFilesInfoResponseEvent;
import ru.torlenia.network.events.SendFilesResponseEvent;
import ru.torlenia.network.interceptor.ConnectivityInterceptor;
import ru.torlenia.network.interceptor.LoggerInterceptor;
import ru.torlenia.network.interceptor.TokenRefreshInterceptor;
import ru.torlenia.network.service.FileUploadService;

import data.AuthStorage;

import app.core.FileUtils;

public class FileUploadApiClient extends EventBusApiClient<FileUploadService>{
    /**
     * Constants that callers can pass as requestNamedConstant to tell the two request kinds apart.
     */
    public static final String REQUEST_SEND_FILES = "REQUEST_SEND_FILES";
    public static final String REQUEST_SEND_FILES_INFO = "REQUEST_SEND_FILES_INFO";
    /**
     * Built without TokenRefreshInterceptor and used only for the presigned uploads; sendFilesInfo
     * uses the inherited service instead.
     */
    private final FileUploadService fileUploadServiceHeaderless;
    private static FileUploadApiClient instance;


    /**
     * Only the FileUtils passed on the first call is kept; later arguments are ignored.
     */
    public static FileUploadApiClient getInstance(FileUtils fileManager) {
        if(instance == null) {
            instance = new FileUploadApiClient(fileManager);
        }
        return instance;
    }

    private FileUploadApiClient(FileUtils fileManager) {
        // The inherited service shares this base URL and refreshes tokens through AuthStorage.
        super(FileUploadService.class, System.getProperty("ru.torlenia.api.url", "https://app-backend.example") + "/api/v1/", new TokenRefreshInterceptor(AuthStorage.getInstance()));
        this.fileManager = fileManager;

        OkHttpClient okHttpClient = OkHttpClientFactory.create(null, null, new LoggerInterceptor(), new ConnectivityInterceptor(DoctorsHandbookApplication.getInstance()));

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ru.torlenia.api.url", "https://app-backend.example") + "/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(DoctorsHandbookApplication.getInstance()))
                .build();

        fileUploadServiceHeaderless = retrofit.create(FileUploadService.class);
    }

    /**
     * Supplies the MIME type that each upload part is sent with.
     */
    private final FileUtils fileManager;

    // Uploads each file to its presigned URL as a multipart form
    public void sendFiles(String requestNamedConstant, List<PresignedUrl> presignedUrlList, List<File> fileList) {
        // The two lists are paired by index, and fileList needs at least as many entries as
        // presignedUrlList or get(i) throws. One separate upload request is made per pair, each
        // with its own SendFilesResponseEvent.
        for (int i = 0; i < presignedUrlList.size(); i++) {
            PresignedUrl presignedUrl = presignedUrlList.get(i);
            AttachmentFileFields attachmentFileFields = presignedUrl.getData().getFields();

            File file = fileList.get(i);
            RequestBody mFile = RequestBody.create(MediaType.parse(fileManager.getMimeType(file)), file);
            // MultipartBody.Part is used to send also the actual file name
            MultipartBody.Part fileMultipartBody = MultipartBody.Part.createFormData("file", file.getName(), mFile);

            // Each signed field from the presigned data becomes its own form part under the name
            // the storage endpoint checks, alongside the file part.
            MultipartBody.Part keyMultipartBody = MultipartBody.Part.createFormData("key", String.valueOf(attachmentFileFields.getKey()));
            MultipartBody.Part policyMultipartBody = MultipartBody.Part.createFormData("policy", String.valueOf(attachmentFileFields.getPolicy()));
            MultipartBody.Part xAmzCredentialMultipartBody = MultipartBody.Part.createFormData("x-amz-credential", String.valueOf(attachmentFileFields.getxAmzCredential()));
            MultipartBody.Part xAmzAlgorithmMultipartBody = MultipartBody.Part.createFormData("x-amz-algorithm", String.valueOf(attachmentFileFields.getxAmzAlgorithm()));
            MultipartBody.Part xAmzDateMultipartBody = MultipartBody.Part.createFormData("x-amz-date", String.valueOf(attachmentFileFields.getxAmzDate()));
            MultipartBody.Part xAmzSignatureMultipartBody = MultipartBody.Part.createFormData("x-amz-signature", String.valueOf(attachmentFileFields.getxAmzSignature()));


            // The destination URL is taken from the presigned data, not from this client's base
            // URL.
            Call call = fileUploadServiceHeaderless.sendFile(
                    presignedUrl.getData().getUrl(),
                    keyMultipartBody,
                    policyMultipartBody,
                    xAmzCredentialMultipartBody,
                    xAmzAlgorithmMultipartBody,
                    xAmzDateMultipartBody,
                    xAmzSignatureMultipartBody,
                    fileMultipartBody
            );
            call(call, new SendFilesResponseEvent(), requestNamedConstant);
        }
    }

    public void sendFilesInfo(String requestNamedConstant, List<FileInfo> fileInfos) {
        // The file details are wrapped under the "attachments" key to form the request body.
        HashMap map = new HashMap<>();
        map.put("attachments", fileInfos);
        Call call = service.sendFilesInfo(map);
        call(call, new SendFilesInfoResponseEvent(), requestNamedConstant);
    }
}
