/*
 * Holds, in mutable static fields, the string ids of the order page's prompts: first and last
 * name, email, password, valid password, confirmation, mismatch and validity.
 */
package ids;

import res.R;

/** String ids of the order page. */
public abstract class StringResourceIds {

    public static int S_ENTER_FIRST_NAME = R.string.enter_first_name;
    public static int S_ENTER_LAST_NAME = R.string.enter_last_name;
    public static int S_ENTER_EMAIL = R.string.enter_email;
    public static int S_ENTER_PASSWORD = R.string.enter_password;
    public static int S_ENTER_VALID_PASSWORD = R.string.enter_valid_password;
    public static int S_CONFIRM_PASSWORD = R.string.confirm_your_password;
    public static int S_PASSWORD_IS_NOT_SAME = R.string.password_is_not_same;
    public static int S_VALIDITY = R.string.validity;
}
