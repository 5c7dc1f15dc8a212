package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;

import java.util.ArrayList;

public class SecurityQuestionActivity extends AppCompatActivity {

    Spinner sp;
    EditText answer;
    Toolbar toolbar;
    ImageView doneBut;
    TextView mytitle,insert,update;
    DBHelper dbHelper;
    String pin = "";
    boolean flg = false;
    ArrayList<GalleryDetails> question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_question);

        sp = findViewById(R.id.sp);
        answer = findViewById(R.id.answer);
        toolbar = findViewById(R.id.toolbar);
        doneBut = toolbar.findViewById(R.id.donebtn);
        mytitle = toolbar.findViewById(R.id.mytitle);
        insert = findViewById(R.id.insert);
        update = findViewById(R.id.update);

        dbHelper = new DBHelper(this);
        question = new ArrayList<>();
        pin = getIntent().getStringExtra("pinnumber");
        flg = getIntent().getBooleanExtra("update",false);

        if (flg){
            mytitle.setText("Change Security Question");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            update.setVisibility(View.VISIBLE);
            insert.setVisibility(View.GONE);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.question, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            question = dbHelper.retreiveAllQuestionFromDB();
            if (question.size() != 0){
                String savedQuestion = question.get(0).getQuestion();
                Log.e("value",savedQuestion);

                if (!savedQuestion.equals(null)) {
                    int spinnerPosition = adapter.getPosition(savedQuestion);
                    sp.setSelection(spinnerPosition);
                }
            }
        }
        else {
            mytitle.setText("Security Question");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            insert.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
        }

        doneBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String check = answer.getText().toString();
                if (check.equalsIgnoreCase("") || check.equalsIgnoreCase(null)){
                    Toast.makeText(SecurityQuestionActivity.this, "Please enter answer.", Toast.LENGTH_SHORT).show();
                } else if (flg){
                    GalleryDetails galleryDetails = new GalleryDetails();

                    String value = sp.getSelectedItem().toString().trim();
                    String ans = answer.getText().toString().trim();
                    Log.e("Q_A",value);

                    galleryDetails.setId(1);
                    galleryDetails.setQuestion(value);
                    galleryDetails.setAnswer(ans);

                    if (dbHelper.upadateSecurityQuestion(galleryDetails)){
                        Toast.makeText(SecurityQuestionActivity.this, "Question update successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else {
                        Toast.makeText(SecurityQuestionActivity.this, "Question not update", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    GalleryDetails galleryPassword = new GalleryDetails();
                    galleryPassword.setPin(pin);
                    dbHelper.insertPin(galleryPassword);

                    String value = sp.getSelectedItem().toString().trim();
                    String ans = answer.getText().toString().trim();
                    Log.e("Q_A",value);

                    galleryPassword.setQuestion(value);
                    galleryPassword.setAnswer(ans);
                    dbHelper.insertSecurityQuestion(galleryPassword);

                    startActivity(new Intent(SecurityQuestionActivity.this, MainScreenActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
