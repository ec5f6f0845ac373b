package com.lorlavan.socxo.Youtube;

import com.lorlavan.coremodule.CoreUtility.Constants;

/**
 * Helpers for preparing YouTube video uploads.
 */
public class Upload {


	/**
	 * Builds a keyword of at most 30 characters from a playlist id, prefixed with "socxo".
	 */
	public static String generateKeywordFromPlaylistId(String playlistId) {
		String nullsafePlaylistId = playlistId == null ? "" : playlistId;
		// Only a leading "PL" is dropped; a "PL" elsewhere stays.
		String strippedPlaylistId = (nullsafePlaylistId.indexOf("PL") == 0) ? nullsafePlaylistId.substring(2) : nullsafePlaylistId;
		// \W removes everything except letters, digits and underscore, so "PLab-cd" becomes
		// "abcd".
		String alphanumericPlaylistId = strippedPlaylistId.replaceAll("\\W", "");
		String videoKeyword = "socxo" + alphanumericPlaylistId;
		// The five-letter prefix leaves room for at most 25 id characters.
		return videoKeyword.length() > Constants.MAX_KEYWORD_LENGTH ? videoKeyword.substring(0, Constants.MAX_KEYWORD_LENGTH) : videoKeyword;
	}

}
