/*
 * Lets the user pick a colour on a wheel and apply it to one of six interface elements, with the
 * change shown at once on this screen. onCreateView builds the view, tints its layers from
 * ColorPreferences, wires the buttons and the element list, and adds a ColorWheelView that reports
 * picks back through onSelectionChanged. The chosen element is kept only as the text of
 * colorListener. onSelectionChanged compares that text with optionNames to choose which setter to
 * call and which views to repaint. Picks change ColorPreferences in memory only, and the OK and
 * cancel handlers persist them with saveColors.
 */
package com.tellato;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tellato.settings.ColorPreferences;

public class ColorFragment extends Fragment implements ValueChangeListener {

    /**
     * Set to this fragment in onCreateView and handed to the wheel, so the wheel's callbacks land
     * in onSelectionChanged below.
     */
    ValueChangeListener listener;
    private View rootView;
    /**
     * colorListener is a label, not a listener. Its text names the element now being recoloured,
     * and tapping it opens the element list.
     */
    private TextView colorCodeText, colorPreview, colorListener, titleText;
    private ListView optionList;
    private String[] optionNames;
    private Button okButton, cancelButton;
    private int initialColor;
    /**
     * These backgrounds are tinted rather than replaced. Each keeps its drawable and gets a
     * MULTIPLY colour filter, so the stored colour is multiplied into the drawable's own pixels.
     */
    private RelativeLayout linesFrame, backgroundFrame, optionListLayer, backgroundLayer, linesLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.screen_color, container, false);

        //tracker
        Tracker tracker = ((BaseApplication) getActivity().getApplication()).getTracker();
        // A screen-view hit is sent each time the view is created, named by the class's toString,
        // for example "class com.tellato.ColorFragment".
        tracker.setScreenName(this.getClass().toString());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        Display d = getActivity().getWindowManager().getDefaultDisplay();

        listener = this;

        RelativeLayout content_Frame_color_place = (RelativeLayout) rootView.findViewById(R.id.content_frame_color_place);
        // The wheel is built here but added to its container only at the end of onCreateView. By
        // then every field that onSelectionChanged touches has already been looked up.
        ColorWheelView colorWheel = new ColorWheelView(getActivity().getApplicationContext(), listener, initialColor, d);

        colorCodeText = (TextView) rootView.findViewById(R.id.textColorCode);
        colorPreview = (TextView) rootView.findViewById(R.id.textColorView);
        colorListener = (TextView) rootView.findViewById(R.id.elementsText);
        optionList = (ListView) rootView.findViewById(R.id.list);

        backgroundLayer = (RelativeLayout) rootView.findViewById(R.id.Lay_s1);
        linesLayer = (RelativeLayout) rootView.findViewById(R.id.Lay_s2);
        backgroundFrame = (RelativeLayout) rootView.findViewById(R.id.content_frame_color_s1);
        linesFrame = (RelativeLayout) rootView.findViewById(R.id.content_frame_color_s2);
        optionListLayer = (RelativeLayout) rootView.findViewById(R.id.list_color_s1);
        // The background colour goes to the two background layers and the list container, and the
        // lines colour goes to the two line layers and the list itself. The same pairings are
        // repeated in the cancel handler and in onSelectionChanged, so a newly tinted view must be
        // added in all three places.
        backgroundLayer.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
        linesLayer.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
        backgroundFrame.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
        linesFrame.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
        optionListLayer.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
        optionList.getBackground().setColorFilter(
                Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);

        okButton = (Button) rootView.findViewById(R.id.buttonOk);
        cancelButton = (Button) rootView.findViewById(R.id.buttonCancel);
        titleText = (TextView) rootView.findViewById(R.id.textView1);
        // The buttons get a plain background colour instead of a filter, so the button colour
        // replaces their drawable.
        okButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
        cancelButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));

        // Resets all six colours to resource defaults: background from app_color_blue, the other
        // five from app_color_green. Each is turned into the same "#rrggbb" form the getters
        // produce. For example, 0xFF00AA33 gives r=0, g=170, b=51 and "#00aa33". The handler then
        // repaints every themed view and saves straight away, so the reset is persisted without
        // pressing OK.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //button default
                int r, g, b;
                r = Color.red(getResources().getColor(R.color.app_color_green));
                g = Color.green(getResources().getColor(R.color.app_color_green));
                b = Color.blue(getResources().getColor(R.color.app_color_green));
                ColorPreferences.setButtonColor(String.format("#%02x%02x%02x", r, g, b));
                //title default
                r = Color.red(getResources().getColor(R.color.app_color_green));
                g = Color.green(getResources().getColor(R.color.app_color_green));
                b = Color.blue(getResources().getColor(R.color.app_color_green));
                ColorPreferences.setTitleColor(String.format("#%02x%02x%02x", r, g, b));
                //text default
                r = Color.red(getResources().getColor(R.color.app_color_green));
                g = Color.green(getResources().getColor(R.color.app_color_green));
                b = Color.blue(getResources().getColor(R.color.app_color_green));
                ColorPreferences.setTextColor(String.format("#%02x%02x%02x", r, g, b));
                //background default
                r = Color.red(getResources().getColor(R.color.app_color_blue));
                g = Color.green(getResources().getColor(R.color.app_color_blue));
                b = Color.blue(getResources().getColor(R.color.app_color_blue));
                ColorPreferences.setBackgroundColor(String.format("#%02x%02x%02x", r, g, b));
                //lines default
                r = Color.red(getResources().getColor(R.color.app_color_green));
                g = Color.green(getResources().getColor(R.color.app_color_green));
                b = Color.blue(getResources().getColor(R.color.app_color_green));
                ColorPreferences.setLinesColor(String.format("#%02x%02x%02x", r, g, b));
                //menu default
                r = Color.red(getResources().getColor(R.color.app_color_green));
                g = Color.green(getResources().getColor(R.color.app_color_green));
                b = Color.blue(getResources().getColor(R.color.app_color_green));
                ColorPreferences.setMenuColor(String.format("#%02x%02x%02x", r, g, b));

                // These reads go back through the getters, which return the values just set
                // because each cached field is now non-empty.
                okButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
                cancelButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
                titleText.setTextColor(Color.parseColor(ColorPreferences.getTitleColor(getActivity())));

                backgroundLayer.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                backgroundFrame.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                optionListLayer.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                // The title's background follows the background colour, but unlike the layers it
                // gets a plain colour, not a filter.
                titleText.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));

                linesLayer.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                linesFrame.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
                optionList.getBackground().setColorFilter(
                        Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);

                // This is a static view held by MainActivity, so the menu outside this fragment
                // changes immediately.
                MainActivity.menuBackground.setBackgroundColor(Color.parseColor(ColorPreferences.getMenuColor(getActivity())));

                ColorPreferences.saveColors(getActivity());
                Toast.makeText(getActivity(), "Configuration reseted to default", Toast.LENGTH_SHORT).show();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only persists. Every pick has already been applied in memory and on screen,
                // so this writes the current six cached values, or their defaults for any never
                // set.
                ColorPreferences.saveColors(getActivity());
                Toast.makeText(getActivity(), "Configuration saved", Toast.LENGTH_SHORT).show();
            }
        });

        // The title uses two colours: the title colour for its text and the background colour
        // behind it.
        titleText.setTextColor(Color.parseColor(ColorPreferences.getTitleColor(getActivity())));
        titleText.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));
        // The order here matters. onSelectionChanged picks its branch by index 0 to 5, so renaming
        // or reordering entries changes which colour each pick sets.
        optionNames = new String[] { "Button", "Title", "Text", "Background", "Lines", "Menu" };

        // Each row comes from file_list_text_item, with the name written into its text1 view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.file_list_text_item, R.id.text1, optionNames);
        optionList.setAdapter(adapter);

        // Tapping the label swaps it for the list, and choosing an item swaps back, so only one of
        // the two is visible at a time.
        colorListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListLayer.setVisibility(View.VISIBLE);
                colorListener.setVisibility(View.GONE);
            }
        });

        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                // The position is not kept. The chosen name becomes the label's text, which is the
                // only record of the selected element, and onSelectionChanged reads it back.
                final String item = (String) optionList.getItemAtPosition(position);
                optionListLayer.setVisibility(View.GONE);
                colorListener.setVisibility(View.VISIBLE);
                colorListener.setText(item);

            }

        });

        // The ad is hosted as a child fragment inside content_adFragment. commit schedules the
        // transaction, so the ad appears asynchronously.
        RelativeLayout adFrameLayout = (RelativeLayout) rootView.findViewById(R.id.content_adFragment);
        FragmentTransaction adFragmentTransaction = getChildFragmentManager().beginTransaction();
        AdFragment adFragment = new AdFragment();
        adFragmentTransaction.replace(adFrameLayout.getId(), adFragment);
        adFragmentTransaction.commit();

        // The wheel is attached last, after the listeners and views it relies on are in place.
        content_Frame_color_place.addView(colorWheel);
        return rootView;
    }

    /**
     * Called by the wheel with a packed ARGB colour. Alpha is dropped: 0x803366CC gives red 51,
     * green 102, blue 204 and "#3366cc". parseColor on that string yields the opaque 0xFF3366CC,
     * so the preview is always fully opaque.
     */
    @Override
    public void onSelectionChanged(int color) {

        String hex = String.format("#%02x%02x%02x", Color.red(color), Color.green(color),
                Color.blue(color));
        colorCodeText.setText(hex);
        colorPreview.setBackgroundColor(Color.parseColor(hex));

        // The branch is chosen by matching the label text against optionNames, ignoring case. If
        // the label holds any other text, only the code and preview change and no preference is
        // touched. Each branch stores the hex read back from colorCodeText, which equals hex.
        if (colorListener.getText().toString().equalsIgnoreCase(optionNames[0])) { // Button
            ColorPreferences.setButtonColor((String) colorCodeText.getText());
            okButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
            cancelButton.setBackgroundColor(Color.parseColor(ColorPreferences.getButtonColor(getActivity())));
        }
        else if (colorListener.getText().toString().equalsIgnoreCase(optionNames[1])) { // Title
            ColorPreferences.setTitleColor((String) colorCodeText.getText());
            titleText.setTextColor(Color.parseColor(ColorPreferences.getTitleColor(getActivity())));
        }
        else if (colorListener.getText().toString().equalsIgnoreCase(optionNames[2])) { // Text
            // The text colour is only stored. Nothing on this screen shows it, so nothing is
            // repainted.
            ColorPreferences.setTextColor((String) colorCodeText.getText());
        }
        else if (colorListener.getText().toString().equalsIgnoreCase(optionNames[3])) { // Background
            // The background pick repaints the same three layers as onCreateView plus the title
            // background.
            ColorPreferences.setBackgroundColor((String) colorCodeText.getText());

            backgroundLayer.getBackground().setColorFilter(
                    Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            backgroundFrame.getBackground().setColorFilter(
                    Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            optionListLayer.getBackground().setColorFilter(
                    Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            titleText.setBackgroundColor(Color.parseColor(ColorPreferences.getBackgroundColor(getActivity())));

        } else if (colorListener.getText().toString().equalsIgnoreCase(optionNames[4])) { // Lines
            // The lines pick repaints both line layers and the list itself.
            ColorPreferences.setLinesColor((String) colorCodeText.getText());

            linesLayer.getBackground().setColorFilter(
                    Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            linesFrame.getBackground().setColorFilter(
                    Color.parseColor(ColorPreferences.getLinesColor(getActivity())), PorterDuff.Mode.MULTIPLY);
            optionList.getBackground().setColorFilter(Color.parseColor(ColorPreferences.getLinesColor(getActivity())),
                    PorterDuff.Mode.MULTIPLY);

        } else if (colorListener.getText().toString().equalsIgnoreCase(optionNames[5])) { // Menu
            // The menu pick immediately recolours MainActivity's shared menu background.
            ColorPreferences.setMenuColor((String) colorCodeText.getText());
            MainActivity.menuBackground.setBackgroundColor(Color.parseColor(ColorPreferences
                    .getMenuColor(getActivity())));
        }
    }
}
