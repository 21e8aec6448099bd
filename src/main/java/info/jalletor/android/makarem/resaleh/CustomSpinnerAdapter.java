/*
 * Declares an empty class in the resaleh package with no members.
 */
package info.jalletor.android.makarem.resaleh;

public class CustomSpinnerAdapter {

}
