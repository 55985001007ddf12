package ru.torlenia.network.response;

import h9.c_2;

import java.util.List;

import ru.torlenia.models.PresignedUrl;

public class SendFilesInfoResponse {

    @c_2("presign_urls")
    private List<PresignedUrl> presignedUrls;

    /**
     * Despite the singular name, returns the whole presign_urls list.
     */
    public List<PresignedUrl> getPresignedUrl() {
        return presignedUrls;
    }

}
