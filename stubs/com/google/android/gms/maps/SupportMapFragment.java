// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not served here): a map
// fragment that draws nothing and hands its GoogleMap to the callback.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(requireContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back at once; the library first waits for the map.
        callback.onMapReady(map);
    }
}
