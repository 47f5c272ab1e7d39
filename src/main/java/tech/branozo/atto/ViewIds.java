/*
 * Holds three view ids, each copied from the R.id field of the same name when the class
 * initialises.
 */
package tech.branozo.atto;

/** Named view ids read by the account-confirmation screen, taken from R. */
public final class ViewIds {
    public static int textView3 = R.id.textView3;
    public static int btnContinue = R.id.btnContinue;
    public static int reEnterTxt = R.id.reEnterTxt;
}
