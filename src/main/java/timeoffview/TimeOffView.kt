package timeoffview

import app.ui.base.BackHandlingFragment

/** The company time-off settings screen (PTO codes) that TimeOffPresenter serves. */
interface TimeOffView : BackHandlingFragment
