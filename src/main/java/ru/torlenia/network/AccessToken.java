/*
 * Holds the token result of an authorization request, which Gson fills from the JSON keys given in
 * the SerializedName annotations. The class is a value object: equals and hashCode cover all five
 * fields, and a copy constructor duplicates another instance. getTokenType rewrites the stored
 * type so that it starts with an upper-case letter. From then on, equals, hashCode and toString
 * see the capitalised form.
 */
package ru.torlenia.network;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Модель для хранения результат авторизации, из которой достаем и храним authToken
 */

public class AccessToken{

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("token_type")
	private String tokenType;

	@SerializedName("expires_in")
	private int expiresIn;

	@SerializedName("refresh_token")
	private String refreshToken;

	@SerializedName("created_at")
	private long createdAt;

	public AccessToken(String accessToken, String tokenType, int expiresIn,
	                   String refreshToken, long createdAt) {
		this.accessToken = accessToken;
		this.tokenType = tokenType;
		this.expiresIn = expiresIn;
		this.refreshToken = refreshToken;
		this.createdAt = createdAt;
	}

	/**
	 * Copies each field from the given token, with the String fields shared by reference. A null
	 * argument throws NullPointerException.
	 */
	public AccessToken(AccessToken accessToken){
		this.accessToken = accessToken.accessToken;
		this.tokenType = accessToken.tokenType;
		this.expiresIn = accessToken.expiresIn;
		this.refreshToken = accessToken.refreshToken;
		this.createdAt = accessToken.createdAt;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AccessToken)) return false;

		AccessToken that = (AccessToken) o;

		// The primitive fields are compared first. The strings are then compared null-safely, so
		// two nulls count as equal.
		if (expiresIn != that.expiresIn) return false;
		if (createdAt != that.createdAt) return false;
		if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null)
			return false;
		if (tokenType != null ? !tokenType.equals(that.tokenType) : that.tokenType != null)
			return false;
		return refreshToken != null ? refreshToken.equals(that.refreshToken) : that.refreshToken == null;

	}

	@Override
	public int hashCode() {
		int result = accessToken != null ? accessToken.hashCode() : 0;
		result = 31 * result + (tokenType != null ? tokenType.hashCode() : 0);
		result = 31 * result + expiresIn;
		result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
		// Folds the 64-bit createdAt into an int by XOR-ing its high and low halves, the same
		// formula Long.hashCode uses.
		result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "AccessToken{" +
				"accessToken='" + accessToken + '\'' +
				", tokenType='" + tokenType + '\'' +
				", expiresIn=" + expiresIn +
				", refreshToken='" + refreshToken + '\'' +
				", createdAt=" + createdAt +
				'}';
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public int getExpiresIn() {
		return expiresIn;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getTokenType() {
		// Changes only the first character and stores the result, so "bearer" becomes "Bearer"
		// once. An empty non-null type makes charAt(0) throw StringIndexOutOfBoundsException.
		if (tokenType != null && !Character.isUpperCase(tokenType.charAt(0))) {
			tokenType = Character.toUpperCase(tokenType.charAt(0)) + tokenType.substring(1);
		}
		return tokenType;
	}

	public boolean isTokenEmpty() {
		// True for both a null and an empty access token.
		return TextUtils.isEmpty(accessToken);
	}

	public boolean isRefreshTokenEmpty() {return TextUtils.isEmpty(refreshToken);}
}
