/*
 * Builds one SocialPerson from a people result and delivers it to whichever of two pending
 * listeners the owning GooglePlusNetwork holds. The single-person key is checked before the
 * current-person key. Only the matched key is served and then removed, so if both are pending, the
 * other stays registered for a later result. Failures are sent to onError using the same key order
 * and removal.
 */
package ru.torlenia.network.gplus;

import com.github.gorbin.asne.core.listener.OnRequestSocialPersonCompleteListener;
import com.github.gorbin.asne.core.listener.base.SocialNetworkListener;
import com.github.gorbin.asne.core.persons.SocialPerson;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

final class GetPersonCallback implements r {
	private GooglePlusNetwork owner;
	/**
	 * Passed unchanged to fillSocialPerson as its third argument for every item.
	 */
	private String userId;

	GetPersonCallback(GooglePlusNetwork owner, String userId) {
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public final void a(q result) {
		com.google.android.gms.plus.c_2 resultPerson = (com.google.android.gms.plus.c_2) result;
		if (resultPerson.b().e() == 0) {
			com.google.android.gms.plus.a.a.g personBuffer = resultPerson.c();
			int max = 0;
			try {
				max = personBuffer.b();
				SocialPerson currentPerson = new SocialPerson();
				// Every item in the buffer is filled into the same SocialPerson, one after
				// another. With zero items the listener receives the object exactly as
				// constructed.
				for (int i = 0; i < max; i++) {
					owner.fillSocialPerson(currentPerson, personBuffer.b(i),
							userId);
				}
				// When both keys are registered, the single-person listener wins; the
				// current-person entry is left untouched for a later result.
				if (owner.mLocalListeners.get("SocialNetwork.REQUEST_GET_PERSON") != null) {
					((OnRequestSocialPersonCompleteListener) owner.mLocalListeners
							.get("SocialNetwork.REQUEST_GET_PERSON"))
							.onRequestSocialPersonSuccess(owner.getID(),
									currentPerson);
					owner.mLocalListeners
							.remove("SocialNetwork.REQUEST_GET_PERSON");
				} else if (owner.mLocalListeners
						.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON") != null) {
					((OnRequestSocialPersonCompleteListener) owner.mLocalListeners
							.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON"))
							.onRequestSocialPersonSuccess(owner.getID(),
									currentPerson);
					owner.mLocalListeners
							.remove("SocialNetwork.REQUEST_GET_CURRENT_PERSON");
				}
			} finally {
				// Runs whether the fill succeeds or a listener throws.
				personBuffer.c();
			}
		} else {
			// For a non-zero b().e(), the same key order picks which listener gets onError, with
			// b() appended to the message. That key is then removed.
			if (owner.mLocalListeners.get("SocialNetwork.REQUEST_GET_PERSON") != null) {
				((SocialNetworkListener) owner.mLocalListeners
						.get("SocialNetwork.REQUEST_GET_PERSON")).onError(
						owner.getID(), "SocialNetwork.REQUEST_GET_PERSON",
						"Can't get person" + resultPerson.b(), null);
				owner.mLocalListeners.remove("SocialNetwork.REQUEST_GET_PERSON");
			} else if (owner.mLocalListeners
					.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON") != null) {
				((SocialNetworkListener) owner.mLocalListeners
						.get("SocialNetwork.REQUEST_GET_CURRENT_PERSON"))
						.onError(
								owner.getID(),
								"SocialNetwork.REQUEST_GET_CURRENT_PERSON",
								"Can't get person" + resultPerson.b(),
								null);
				owner.mLocalListeners
						.remove("SocialNetwork.REQUEST_GET_CURRENT_PERSON");
			}
		}
	}

}
