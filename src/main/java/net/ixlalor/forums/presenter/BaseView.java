/*
 * Empty generic marker interface extended by view contracts such as WelcomeView.
 */
package net.ixlalor.forums.presenter;

public interface BaseView<T> {
}
