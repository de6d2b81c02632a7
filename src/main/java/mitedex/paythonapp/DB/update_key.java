/*
 * Builds a Volley POST to check_update.php with id=14 in the query string and the given key sent
 * as the form field data; the reply string goes to the listener.
 */
package mitedex.paythonapp.DB;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class update_key extends StringRequest {

    private Map<String, String> params;

    public update_key(String key, Response.Listener<String> listener) {

        super(Method.POST, CheckUpdate.backend() + "/App/All/check_update.php?id=14", listener, null);
        params = new HashMap<>();
        params.put("data", key);
    }
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
