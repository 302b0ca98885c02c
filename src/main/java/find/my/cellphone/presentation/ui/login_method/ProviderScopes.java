/*
 * Fixed OAuth scopes, email and name, requested from the provider.
 */
package find.my.cellphone.presentation.ui.login_method;

import java.util.ArrayList;

final class ProviderScopes extends ArrayList<String> {
    {
        add("email");
        add("name");
    }
}
