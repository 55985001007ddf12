/*
 * Serves the feedback data source by forwarding each call, with the caller's token, to either the
 * API client or the file upload client. Every method returns nothing and only delegates. The one
 * local step is turning local files into file info records through the converter before sending
 * them.
 */
package data;

import java.io.File;
import java.util.List;

import app.converters.FileInfoConverter;
import app.repository.FeedbackDataSource;

import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.PresignedUrl;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;

public class FeedbackRepository implements FeedbackDataSource {

    private final MedApiClient apiClient;
    private final FileUploadApiClient fileUploadClient;
    private final FileInfoConverter fileInfoMapper;


    public FeedbackRepository(MedApiClient apiClient,
                              FileUploadApiClient fileUploadClient,
                              FileInfoConverter fileInfoMapper) {
        this.apiClient = apiClient;
        this.fileUploadClient = fileUploadClient;
        this.fileInfoMapper = fileInfoMapper;
    }


    @Override
    public void loadFeedbackCategories(String token) {
        apiClient.getFeedbackCategories(token);
    }


    /**
     * The presigned URLs and the local files are passed as separate lists; this method does not
     * check that they line up.
     */
    @Override
    public void uploadFiles(String token, List<PresignedUrl> files, List<File> localFiles) {
        fileUploadClient.sendFiles(token, files, localFiles);
    }


    @Override
    public void createTicket(String token, FeedbackTicket ticket) {
        apiClient.createFeedbackTicket(token, ticket);
    }


    /**
     * Sends only metadata built by the converter from the local files; the bytes go through
     * uploadFiles. This class does not enforce any order between the two calls.
     */
    @Override
    public void sendFilesInfo(String token, List<File> localFiles) {
        fileUploadClient.sendFilesInfo(token, fileInfoMapper.convertAll(localFiles));
    }
}
