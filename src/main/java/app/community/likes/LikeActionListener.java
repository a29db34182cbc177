/*
 * Row callbacks for the likes list, each given the row's adapter position.
 */
package app.community.likes;

public interface LikeActionListener {

    void onProfileClicked(int position);

    void onFollowButtonClicked(int position);

}
