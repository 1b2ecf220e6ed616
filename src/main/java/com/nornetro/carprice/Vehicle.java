/*
 * Shows one car model's details and converts its price into a chosen country's currency. onCreate
 * reads the brand and model names from the launching intent, titles the toolbar with them, and
 * subscribes to the Firebase node at Vehicles, brand, model. Each snapshot fills the image, body
 * type, fuel and dollar price, and stores the raw price in udprice, which every country button's
 * handler reads. A button press before the first snapshot arrives does nothing; after it, the
 * handler multiplies the price by a fixed factor and shows the result with a currency code.
 * onDestroy removes the database listener.
 */
package com.nornetro.carprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.nornetro.carprice.Model.Vehicles;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;

public class Vehicle extends AppCompatActivity {

    /**
     * udprice holds the price text from the latest snapshot and stays null until the first
     * onDataChange, which is why every button handler checks it first.
     */
    String company_name,model_name,udprice;
    TextView title,model,bodytype,priceusd,fuel,countryname,countryprice,without,pricelable;
    DatabaseReference databaseReference;
    /**
     * Kept so onDestroy can remove the exact listener instance that was registered.
     */
    ValueEventListener valueEventListener;
    FirebaseDatabase firebaseDatabase;
    ImageView imageView;
    Button india,bangaladesh,indonesia,srilanka,philippines,thailand,nepal,malaysia,pakistan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);

        Intent intent=getIntent();
        // The launching intent must carry extras; a missing name key falls back to an empty
        // string, which then also feeds the title and the database path.
        model_name=intent.getExtras().getString("model_name", "");
        company_name=intent.getExtras().getString("brand_name","");

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(company_name +" " +model_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow simply finishes this activity, returning to whatever screen is below it in
        // the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        title=findViewById(R.id.carname);
        model=findViewById(R.id.carname2);
        imageView=findViewById(R.id.imageview);
        priceusd=findViewById(R.id.price);
        fuel=findViewById(R.id.fuel);
        bodytype=findViewById(R.id.bodytype);
        india=findViewById(R.id.india);
        bangaladesh=findViewById(R.id.bangaladesh);
        indonesia=findViewById(R.id.indonesia);
        srilanka=findViewById(R.id.srilanka);
        philippines=findViewById(R.id.philippines);
        thailand=findViewById(R.id.thailand);
        nepal=findViewById(R.id.nepal);
        malaysia=findViewById(R.id.malaysia);
        pakistan=findViewById(R.id.pakistan);
        countryname=findViewById(R.id.priceincountry);
        countryprice=findViewById(R.id.countryprice);
        without=findViewById(R.id.without);
        pricelable=findViewById(R.id.pricelable);

        // The country price rows start hidden and become visible only after a country button is
        // pressed; each handler shows all three again.
        countryprice.setVisibility(View.INVISIBLE);
        countryname.setVisibility(View.INVISIBLE);
        without.setVisibility(View.INVISIBLE);

        title.setText(company_name+" " +model_name);
        model.setText(model_name);
        firebaseDatabase=FirebaseDatabase.getInstance();
        // The brand and model names are used directly as child keys, so they must match the
        // database node names exactly.
        databaseReference=firebaseDatabase.getReference("Vehicles").child(company_name).child(model_name);

        // addValueEventListener fires once for the first load and again on every later change, so
        // the shown price and udprice follow the database, until onDestroy removes it.
        valueEventListener=databaseReference.addValueEventListener(new ValueEventListener(){


            @Override
            public void onDataChange(DataSnapshot dataSnapshot){
                Vehicles vehicles=dataSnapshot.getValue(Vehicles.class);
                // A missing node gives null; returning early leaves the views and udprice as they
                // were.
                if (vehicles == null) return;

                Glide.with(Vehicle.this).load(vehicles.getImageUrl()).into(imageView);
                bodytype.setText(vehicles.getBody_Type());


                // The stored text is parsed as a double and grouped with two decimals, so "25000"
                // becomes "25,000.00"; non-numeric text throws NumberFormatException here.
                String formatedprice= new DecimalFormat("#,##0.00").format(Double.parseDouble(vehicles.getPrice()));
                priceusd.setText(" $"+ formatedprice);
                // The same formatted price goes to both the detail row and the price label.
                pricelable.setText(" $"+ formatedprice);
                fuel.setText(vehicles.getFuel());

                // Set only after the views are filled; handlers read it on each press, so they
                // always use the latest snapshot's price.
                udprice=vehicles.getPrice();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // If the read fails before any data arrives, udprice stays null and every country
                // button does nothing.
                Toast.makeText(Vehicle.this,"Failed",Toast.LENGTH_SHORT).show();
            }
        });


        india.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards presses made before the first snapshot; Integer.parseInt(null) would
                // throw NumberFormatException.
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in India");
                // The price is parsed as a whole number and multiplied by a fixed factor: "20000"
                // times 71 gives 1,420,000, shown as "INR 1,420,000.00".
                int localprice=Integer.parseInt(udprice)*71;
                // DecimalFormat adds thousands grouping and two zero decimals to the integer
                // product.
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("INR "+formatedprice);
            }
        });


        // Each remaining handler repeats the India steps with its own factor, country label and
        // currency code, and the last press replaces the previous country's text.
        bangaladesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Bangaladesh");
                // For "20000": 20000 times 84 gives 1,680,000, shown as "BDT 1,680,000.00".
                int localprice=Integer.parseInt(udprice)*84;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("BDT "+formatedprice);
            }
        });

        indonesia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Indonesia");
                // long, since the large rate overflows int for expensive cars
                long localprice=Integer.parseInt(udprice)*13940L;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("IDR "+formatedprice);
            }
        });

        srilanka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Sri Lanka");
                // For "20000": 20000 times 181 gives 3,620,000, shown as "LKR 3,620,000.00".
                int localprice=Integer.parseInt(udprice)*181;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("LKR "+formatedprice);
            }
        });

        philippines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Philippines");
                // For "20000": 20000 times 51 gives 1,020,000, shown as "PHP 1,020,000.00".
                int localprice=Integer.parseInt(udprice)*51;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("PHP "+formatedprice);
            }
        });

        thailand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Thailand");
                // For "20000": 20000 times 30 gives 600,000, shown as "THB 600,000.00".
                int localprice=Integer.parseInt(udprice)*30;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("THB "+formatedprice);
            }
        });

        nepal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Nepal");
                // For "20000": 20000 times 114 gives 2,280,000, shown as "NPR 2,280,000.00".
                int localprice=Integer.parseInt(udprice)*114;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("NPR "+formatedprice);
            }
        });


        malaysia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Malaysia");
                // The small factor gives, for "20000", 80,000, shown as "MYR 80,000.00".
                int localprice=Integer.parseInt(udprice)*4;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("MYR "+formatedprice);
            }
        });

        pakistan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (udprice == null) return;
                countryprice.setVisibility(View.VISIBLE);
                countryname.setVisibility(View.VISIBLE);
                without.setVisibility(View.VISIBLE);
                countryname.setText("Price in Pakistan");
                // For "20000": 20000 times 153 gives 3,060,000, shown as "PKR 3,060,000.00".
                int localprice=Integer.parseInt(udprice)*153;
                String formatedprice= new DecimalFormat("#,##0.00").format(localprice);
                countryprice.setText("PKR "+formatedprice);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this removal the listener stays registered after the activity is gone, and later
        // database changes would still call onDataChange and write to its views.
        databaseReference.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
