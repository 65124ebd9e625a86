// Stand-in for android.support.v7.app.ActionBarActivity (deprecated, removed from support 28): the old name of
// AppCompatActivity, which it simply extends.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
