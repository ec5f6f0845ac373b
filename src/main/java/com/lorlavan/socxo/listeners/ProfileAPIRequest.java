/*
 * Profile requests: user activity by URL, leaderboard and its search, a paged list of one's own
 * blurbs, name edits, updates and deletion. callDeleteApi takes the list position along with the
 * id.
 */
package com.lorlavan.socxo.listeners;

public interface ProfileAPIRequest {



    public void callUserActivityApi(String URL, Boolean result);

    public void callLeaderBoardApi();
    public void callLeaderboardSearchApi(String searchkey);
    void callMyBlurbsApi(int page, Boolean smoothScrollBoolean);

    void updateApi();

    void callEditNameApi(String s);

    void callDeleteApi(Integer id, int pos);
}
