/*
 * Back-handling screen contract that adds showing and hiding progress and a no-argument error
 * display.
 */
package app.ui.view;

import app.ui.base.BackHandlingFragment;

public interface LoadingView extends BackHandlingFragment {

    void showProgress();

    void hideProgress();

    void showError();

}
