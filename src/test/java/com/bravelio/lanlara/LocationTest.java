/*
 * Robolectric tests of the page's getLocation request. A page message goes through the bridge, and
 * the address JSON or the error JSON comes back as the argument of getLocationCallback. A shadowed
 * Geocoder returns one fixed address for any coordinates, the shadow LocationManager supplies the
 * position, and the shadow application grants or withholds coarse location permission. Each test
 * runs on the started MainActivity inherited from MainPageTest.
 */
package com.bravelio.lanlara;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.lanlara.bravelio.basesdk.bean.Address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the page's getLocation, through the AMap stand-in on the device's location service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.GeocoderWithAddress.class)
public class LocationTest extends MainPageTest {

    /** The device's geocoder, which knows one address. */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        /**
         * Robolectric calls this in place of Geocoder.getFromLocation on every lookup, and the
         * arguments are ignored.
         */
        @Implementation
        protected List<android.location.Address> getFromLocation(double latitude, double longitude, int maxResults) {
            android.location.Address address = new android.location.Address(Locale.CHINA);
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setSubLocality("东城区");
            address.setAddressLine(0, "北京市东城区东长安街1号");
            return Collections.singletonList(address);
        }
    }


    @Test
    public void pageGetsTheFixAndItsAddress() throws Exception {
        // Permission is granted before the page asks, so the request is not held up waiting for a
        // permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the network position to the shadow LocationManager before the
        // page makes its request.
        shadowOf(manager).simulateLocation(fix);

        Page.post(main, "{\"key\":\"getLocation\"}");
        // Longitude lands in field l and latitude in field s, both as strings: 116.4 and 39.9
        // here. Province, city and district come from the geocoder's admin area, locality and
        // sub-locality.
        Address address = new Gson().fromJson(Page.awaitCallback(main, "getLocationCallback"), Address.class);
        assertEquals("116.4", address.l);
        assertEquals("39.9", address.s);
        assertEquals("北京市", address.province);
        assertEquals("北京市", address.city);
        assertEquals("东城区", address.dic);
        assertEquals("北京市东城区东长安街1号", address.detail);
    }

    @Test
    public void deniedPermissionGivesTheErrorJson() throws Exception {
        Page.post(main, "{\"key\":\"getLocation\"}");
        // Request code 10012 answers the location permission request raised by the getLocation
        // message. Denying it yields error 1 with the no-permission message.
        main.onRequestPermissionsResult(10012, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("{\"error\":\"1\",\"msg\":\"暂无权限\"}", Page.awaitCallback(main, "getLocationCallback"));
    }

    @Test
    public void noFixGivesTheClientsErrorText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permission is granted but no position is simulated, so the callback carries error 1 with
        // the no-result message.
        Page.post(main, "{\"key\":\"getLocation\"}");
        assertEquals("{\"error\":\"1\",\"msg\":\"暂无定位结果\"}", Page.awaitCallback(main, "getLocationCallback"));
    }
}
