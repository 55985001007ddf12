// Stand-in for ASNE's OnRequestSocialPersonCompleteListener.
package com.github.gorbin.asne.core.listener;

import com.github.gorbin.asne.core.persons.SocialPerson;

public interface OnRequestSocialPersonCompleteListener {

    void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
