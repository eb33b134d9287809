/*
 * Computes body mass index from weight in kilograms and height in centimetres and prints it with a
 * category; the icons go back or open the about screen. Unparseable, empty, zero or negative input
 * shows a toast and leaves the previous result untouched.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class BMI extends Activity {
    ImageView imgback, imgabout;
    EditText weight, height;
    Button calculate;
    TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);
        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        weight = findViewById(R.id.weight);
        height = findViewById(R.id.height);
        calculate = findViewById(R.id.calculate);
        result = findViewById(R.id.result);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        calculate.setOnClickListener(view -> {
            double kg = number(weight);
            double cm = number(height);
            if (kg <= 0 || cm <= 0) {
                Toast.makeText(BMI.this, "Please enter your weight and height", Toast.LENGTH_SHORT).show();
                return;
            }
            // Height is entered in centimetres, so 175 becomes 1.75 m; 70 kg then gives 70 /
            // 3.0625 ≈ 22.86, printed as "BMI 22.9: Normal".
            double m = cm / 100;
            double bmi = kg / (m * m);
            String category;
            // Each upper bound is exclusive: exactly 18.5 is Normal, exactly 25 is Overweight and
            // exactly 30 is Obese.
            if (bmi < 18.5) {
                category = "Underweight";
            } else if (bmi < 25) {
                category = "Normal";
            } else if (bmi < 30) {
                category = "Overweight";
            } else {
                category = "Obese";
            }
            result.setText(String.format("BMI %.1f: %s", bmi, category));
        });
    }

    /**
     * Any text that Double.parseDouble rejects, including an empty field, becomes 0, so the
     * caller's single positivity check also covers bad input.
     */
    private double number(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
