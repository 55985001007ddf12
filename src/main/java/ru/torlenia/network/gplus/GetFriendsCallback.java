/*
 * Collects one batch of people from a result into the caller's id and person lists. If d() is
 * non-null it passes d() and both lists to the owner's loadFriendsAgain, so the items gathered so
 * far go on to the next load. Otherwise it hands the finished lists to the listener stored under
 * the friends request key and removes that key.
 */
package ru.torlenia.network.gplus;

import com.github.gorbin.asne.core.listener.OnRequestGetFriendsCompleteListener;
import com.github.gorbin.asne.core.listener.base.SocialNetworkListener;
import com.github.gorbin.asne.core.persons.SocialPerson;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;

import java.util.ArrayList;

final class GetFriendsCallback implements r {
	private GooglePlusNetwork owner;
	/**
	 * Supplied by the constructor and appended to, not replaced: this list gets each person's k()
	 * value, and the next list gets the matching filled SocialPerson at the same index.
	 */
	private ArrayList friendIds;
	private ArrayList friends;

	GetFriendsCallback(GooglePlusNetwork owner, ArrayList friendIds,
			ArrayList friends) {
		this.owner = owner;
		this.friendIds = friendIds;
		this.friends = friends;
	}

	@Override
	public final void a(q result) {
		com.google.android.gms.plus.c_2 resultPeople = (com.google.android.gms.plus.c_2) result;
		// Only a zero from b().e() leads to reading the buffer; any other value goes straight to
		// the error branch with nothing added to the lists.
		if (resultPeople.b().e() == 0) {
			com.google.android.gms.plus.a.a.g personBuffer = resultPeople
					.c();
			try {
				SocialPerson currentSocialPerson = new SocialPerson();
				for (com.google.android.gms.plus.a.a.a_2 currentPerson : (Iterable<com.google.android.gms.plus.a.a.a_2>) personBuffer) {
					// The third argument is the literal "not me", whereas GetPersonCallback passes
					// the requested user id here.
					owner.fillSocialPerson(currentSocialPerson, currentPerson,
							"not me");
					this.friendIds.add(currentPerson.k());
					this.friends.add(currentSocialPerson);
					// A fresh object is needed after each add, because the list holds the object
					// itself; refilling the same one would make every entry the last person.
					currentSocialPerson = new SocialPerson();
				}
				// When d() is non-null the listener is not called on this pass; only the pass
				// where d() is null reports, so the listener sees the lists from every pass.
				if (resultPeople.d() != null) {
					owner.loadFriendsAgain(resultPeople.d(), this.friends,
							this.friendIds);
				} else {
					// The ids callback fires before the person callback, and the key is removed
					// afterwards, so a later result finds no listener and reports nothing.
					if (owner.mLocalListeners
							.get("SocialNetwork.REQUEST_GET_FRIENDS") != null) {
						((OnRequestGetFriendsCompleteListener) owner.mLocalListeners
								.get("SocialNetwork.REQUEST_GET_FRIENDS"))
								.onGetFriendsIdComplete(owner.getID(),
										(String[]) friendIds
												.toArray(new String[friendIds
														.size()]));
						((OnRequestGetFriendsCompleteListener) owner.mLocalListeners
								.get("SocialNetwork.REQUEST_GET_FRIENDS"))
								.onGetFriendsComplete(owner.getID(), friends);
						owner.mLocalListeners
								.remove("SocialNetwork.REQUEST_GET_FRIENDS");
					}
				}
			} finally {
				// Placed in finally so c() runs even if filling a person or a listener call
				// throws.
				personBuffer.c();
			}
		} else {
			// On a non-zero value, a registered friends listener gets onError with b() appended to
			// the message text.
			if (owner.mLocalListeners.get("SocialNetwork.REQUEST_GET_FRIENDS") != null) {
				((SocialNetworkListener) owner.mLocalListeners
						.get("SocialNetwork.REQUEST_GET_FRIENDS")).onError(
						owner.getID(),
						"SocialNetwork.REQUEST_GET_DETAIL_PERSON",
						"Can't get person" + resultPeople.b(),
						null);
			}
		}
	}
}
