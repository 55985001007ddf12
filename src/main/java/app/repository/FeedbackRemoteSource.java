package app.repository;

import java.io.File;
import java.util.List;

import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.PresignedUrl;

/**
 * The feedback calls. Each one only starts its request; the answer comes as an EventBus event
 * posted under the request tag passed first.
 */
public interface FeedbackRemoteSource {

    void loadCategories(String accessToken);

    void uploadFiles(String accessToken, List<PresignedUrl> urls, List<File> files);

    void createTicket(String accessToken, FeedbackTicket ticket);

    void sendFilesInfo(String accessToken, List<File> files);
}
