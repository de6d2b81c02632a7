/*
 * Builds a Volley POST to the backend's download_data.php, with id=14 carried in the query string,
 * so getParams returns an empty map; the reply string goes to the listener.
 */
package mitedex.paythonapp.DB;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class Download_All_data extends StringRequest {

    private Map<String, String> params;

    public Download_All_data(Response.Listener<String> listener) {
        super(Method.POST, CheckUpdate.backend() + "/App/All/download_data.php?id=14", listener, null);
        params = new HashMap<>();
    }
    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
