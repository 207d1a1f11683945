/*
 * Shows the extensions in the user's pickup group as a plain list fetched from the server.
 * onCreate sets a bare ListView as the content and queues a GetPickupNeighbour request that
 * carries the user's extension. The reply callback fills the list with one row per entry, and the
 * error callback leaves it empty.
 */
package com.welsanor.settings.pickupgroup;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountSettings;
import unnamed.ApiRequest;
import unnamed.SessionStore;
import welsanor.com.root.R;

/** The user's call pickup group: the extensions whose calls the user can pick up. */
public class PickupGroupSelectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_pickup_group_setting);
        ListView list = new ListView(this);
        setContentView(list);
        SessionStore session = SessionStore.getInstance(this);
        Map<String, String> extra = new HashMap<>();
        extra.put("extension", AccountSettings.getUsername(this));
        session.getRequestQueue().add(new ApiRequest(session, ApiRequest.RequestType.GetPickupNeighbour, null, extra,
                reply -> {
                    List<String> names = new ArrayList<>();
                    // A reply without a "neighbours" array leaves the list empty, because the loop
                    // checks for null before reading any entry.
                    JSONArray neighbours = reply.optJSONArray("neighbours");
                    for (int i = 0; neighbours != null && i < neighbours.length(); i++) {
                        // optString turns a non-text entry into its text form, and a missing one
                        // into an empty string.
                        names.add(neighbours.optString(i));
                    }
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                },
                error -> list.setAdapter(null)));
    }
}
