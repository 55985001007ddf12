/*
 * Holds the presign_urls array as PresignedUrl objects, returned by the hand-written
 * getPresignedUrl() getter.
 */
package ru.torlenia.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.torlenia.models.PresignedUrl;

public class SendFilesInfoResponse {

    @SerializedName("presign_urls")
    private List<PresignedUrl> presignedUrls;

    public List<PresignedUrl> getPresignedUrl() {
        return presignedUrls;
    }

}
