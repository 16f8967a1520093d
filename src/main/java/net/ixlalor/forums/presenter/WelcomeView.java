/*
 * View callbacks a welcome presenter uses: countdown number and image.
 */
package net.ixlalor.forums.presenter;

public interface WelcomeView extends BaseView {

    void updateCountdown(int num);

    void showImage(String imageUrl);
}
