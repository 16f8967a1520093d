/*
 * Empty marker interface that presenter classes such as WelcomePresenter implement.
 */
package net.ixlalor.forums.presenter;

public interface BasePresenter {
}
