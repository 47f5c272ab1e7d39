package app.ui.base

/** The view side of the app's presenters (see mvp.base.BasePresenter); each screen contract extends it. */
interface BackHandlingFragment
