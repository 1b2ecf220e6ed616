/*
 * Robolectric tests of the Vehicle screen, which is launched with "brand_name" and "model_name"
 * extras and fills its views from the stubbed Firebase database. open builds and sets up the
 * activity, then idles the main looper so that the read the stub posts there is delivered before
 * any assertion. The tests check the loaded details, that the country buttons reveal a converted
 * price, that the toolbar arrow finishes the screen, and that a failed read shows a "Failed"
 * toast. The stub reads a JSON file named by a system property, which one test changes and
 * clearDatabaseFile resets.
 */
package com.nornetro.carprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    /**
     * These views are expected to start invisible and to be shown together by any country button.
     */
    private static final int[] HIDDEN = {R.id.priceincountry, R.id.countryprice, R.id.without};

    private static ActivityController<Vehicle> start(String brand, String model) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .putExtra("brand_name", brand).putExtra("model_name", model);
        return Robolectric.buildActivity(Vehicle.class, intent);
    }

    private static Vehicle open(String brand, String model) {
        Vehicle vehicle = start(brand, model).setup().get();
        // The database read is posted to the main looper, so without this idle the views would
        // still hold their layout defaults.
        shadowOf(Looper.getMainLooper()).idle();
        return vehicle;
    }

    private static String text(Vehicle vehicle, int id) {
        return ((TextView) vehicle.findViewById(id)).getText().toString();
    }

    @After
    public void clearDatabaseFile() {
        // System properties live for the whole JVM, so without this, tests run later would keep
        // reading the file set by refusedReadShowsFailed.
        System.clearProperty("firebase.database.file");
    }

    @Test
    public void opensModelWithDetailsAndHidesCountryPrice() throws InterruptedException {
        Vehicle vehicle = open("Honda", "Civic");

        assertEquals("Honda Civic", ((Toolbar) vehicle.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Honda Civic", text(vehicle, R.id.carname));
        assertEquals("Civic", text(vehicle, R.id.carname2));
        assertEquals("Hatchback", text(vehicle, R.id.bodytype));
        assertEquals("Petrol", text(vehicle, R.id.fuel));
        assertEquals(" $25,000.00", text(vehicle, R.id.price));
        assertEquals(" $25,000.00", text(vehicle, R.id.pricelable));
        for (int id : HIDDEN) {
            assertEquals(View.INVISIBLE, vehicle.findViewById(id).getVisibility());
        }
        ImageView image = vehicle.findViewById(R.id.imageview);
        // The image arrives later than the details, so this polls up to 100 times at 50 ms, about
        // five seconds, idling the looper each round so that work posted back to the main thread
        // is applied.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        // The activity is destroyed before the looper runs its posted read, so that read then runs
        // for a screen that is already gone; the stub drops it only if the listener was removed by
        // then.
        start("Honda", "Civic").create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countryButtonsConvertThePrice() {
        Vehicle vehicle = open("Toyota", "Corolla");
        Object[][] countries = {
            {R.id.india, "India", "INR 1,420,000.00"},
            {R.id.bangaladesh, "Bangaladesh", "BDT 1,680,000.00"},
            {R.id.indonesia, "Indonesia", "IDR 278,800,000.00"},
            {R.id.srilanka, "Sri Lanka", "LKR 3,620,000.00"},
            {R.id.philippines, "Philippines", "PHP 1,020,000.00"},
            {R.id.thailand, "Thailand", "THB 600,000.00"},
            {R.id.nepal, "Nepal", "NPR 2,280,000.00"},
            {R.id.malaysia, "Malaysia", "MYR 80,000.00"},
            {R.id.pakistan, "Pakistan", "PKR 3,060,000.00"},
        };
        for (Object[] country : countries) {
            // The views are hidden again before each click, so the VISIBLE checks below prove that
            // this button showed them and not an earlier one.
            for (int id : HIDDEN) {
                vehicle.findViewById(id).setVisibility(View.INVISIBLE);
            }
            vehicle.findViewById((Integer) country[0]).performClick();
            assertEquals("Price in " + country[1], text(vehicle, R.id.priceincountry));
            assertEquals(country[2], text(vehicle, R.id.countryprice));
            for (int id : HIDDEN) {
                assertEquals(View.VISIBLE, vehicle.findViewById(id).getVisibility());
            }
        }

        // 2,788,000,000 is ten times the Corolla's 278,800,000, so this checks that the converted
        // figure follows the model's price and is grouped correctly past nine digits.
        Vehicle dear = open("Toyota", "Land Cruiser");
        dear.findViewById(R.id.indonesia).performClick();
        assertEquals("IDR 2,788,000,000.00", text(dear, R.id.countryprice));

        Vehicle unknown = open("Toyota", "Supra");
        unknown.findViewById(R.id.india).performClick();
        assertEquals(View.INVISIBLE, unknown.findViewById(R.id.countryprice).getVisibility());
    }

    @Test
    public void toolbarArrowClosesTheScreen() {
        Vehicle vehicle = open("Honda", "Civic");
        Toolbar toolbar = vehicle.findViewById(R.id.toolbar);
        // The navigation arrow is an ImageButton that the Toolbar creates without an id, so it is
        // found by its type.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(vehicle.isFinishing());
    }

    @Test
    public void refusedReadShowsFailed() {
        // The stub calls onCancelled when the named file can't be read or parsed, and the screen
        // is expected to answer with the "Failed" toast.
        System.setProperty("firebase.database.file", "stubs/missing.json");
        open("Honda", "Civic");
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }
}
