package V0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// Stands in for the Play Billing library's Purchase: the purchase JSON (c), product ids (a()), token (b()).
public final class o_2 {
    public final JSONObject c;

    public o_2(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public List<String> a() {
        List<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int k = 0; k < array.length(); k++) ids.add(array.optString(k));
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }
}
