/*
 * Forwards feedback operations to two API clients: loading categories and creating tickets go to
 * MedApiClient, while sending files and their metadata go to FileUploadApiClient. Each method
 * passes the caller's access token straight through, and none returns a value.
 */
package app.data;

import java.io.File;
import java.util.List;

import app.repository.FeedbackRemoteSource;

import app.converters.FileInfoConverter;

import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;

public class FeedbackRemoteRepository implements FeedbackRemoteSource {

    private final MedApiClient apiClient;
    private final FileUploadApiClient fileApiClient;
    private final FileInfoConverter fileInfoBuilder;

    /**
     * All three collaborators come from the caller; the repository holds no other state.
     */
    public FeedbackRemoteRepository(MedApiClient client, FileUploadApiClient fileUploadClient, FileInfoConverter infoBuilder) {
        apiClient = client;
        fileApiClient = fileUploadClient;
        fileInfoBuilder = infoBuilder;
    }

    @Override
    public void loadCategories(String accessToken) {
        apiClient.getFeedbackCategories(accessToken);
    }

    @Override
    public void uploadFiles(String accessToken, List<PresignedUrl> urls, List<File> files) {
        // The URL and file lists are handed over as given; matching each file to its presigned URL
        // is left to the client.
        fileApiClient.sendFiles(accessToken, urls, files);
    }

    @Override
    public void createTicket(String accessToken, FeedbackTicket ticket) {
        apiClient.createFeedbackTicket(accessToken, ticket);
    }

    @Override
    public void sendFilesInfo(String accessToken, List<File> files) {
        // Files are first turned into info objects by the converter, and the converted list is
        // what the upload client receives.
        fileApiClient.sendFilesInfo(accessToken, fileInfoBuilder.convertAll(files));
    }

}
