/*
 * Adds nothing to BackHandlingFragment and only gives that contract this type.
 */
package app.roles;

import app.ui.base.BackHandlingFragment;

public interface CompanySettingsView extends BackHandlingFragment {
}
