/*
 * Builds a Volley POST request to the backend's check_update.php whose form body holds one field,
 * id set to "14"; the server's reply string goes to the given listener.
 */
package mitedex.paythonapp.DB;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdate extends StringRequest {

    /** The backend's base address: the system property backend.url, else the real backend. */
    static String backend() {
        return System.getProperty("backend.url", "https://app-backend.example");
    }

    /**
     * Form fields handed to Volley through getParams, filled once in the constructor.
     */
    private Map<String, String> params;

    public CheckUpdate(String id, Response.Listener<String> listener) {

        super(Method.POST, backend() + "/App/All/check_update.php", listener, null);
        params = new HashMap<>();
        params.put("id", "14");
    }
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
