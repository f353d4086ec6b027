/*
 * Shows the feedback questions as a RecyclerView list, building the input widget for each row from
 * its dataType and writing every change straight into that question's selectedOptions. The list
 * handed to submitList is kept by reference, so DoctorFeedbackFragment reads the answers back from
 * the same objects through getList. Each bind hides all input widgets, clears the text fields and
 * rating, and detaches the text and rating listeners before restoring the stored answer. On first
 * bind a question's options are moved to otherOption, and later binds read them from there.
 */
package app.com.qproject.source.postlogin.features.Find.fragment.feedback;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.qproject.R;
import app.com.qproject.framework.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one feedback question per row. A rebind keeps that question's answer and shows it again in
 * the row's widget.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    /**
     * Set only by submitList. Until then it is null and getItemCount reports no rows.
     */
    private ArrayList<QuestionsBean> mCheckUpBean;


    /**
     * The list passed in is not stored; rows come only from submitList.
     */
    public QuestionsAdapter(ArrayList<QuestionsBean> checkupListBean) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_feedback_questions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // optionsList_copy is the row's answer buffer: each listener clears it, fills it and
        // stores it as selectedOptions. optionsList_copy2 is used to build the choice widgets.
        // Both are copied before the move below. Example: options ["Yes","No"] on first bind gives
        // two copies of ["Yes","No"], then options becomes [] and otherOption ["Yes","No"], so a
        // rebind copies from otherOption.
        List<String> optionsList_copy  = new ArrayList<>(offeredOptions(mCheckUpBean.get(position)));
        List<String> optionsList_copy2 = new ArrayList<>(offeredOptions(mCheckUpBean.get(position)));



        // The offered options are moved to otherOption and options is emptied. A second bind of
        // the same item reads its list from otherOption and leaves otherOption as it is.
        if (!mCheckUpBean.get(position).getOptions().isEmpty()) {
            mCheckUpBean.get(position).setOtherOption(mCheckUpBean.get(position).getOptions());
            mCheckUpBean.get(position).setOptions(new ArrayList<>());
        }
        // A first bind starts with no answer; a rebind keeps the stored one, which the widget shows.
        if (mCheckUpBean.get(position).getSelectedOptions() == null)
            mCheckUpBean.get(position).setSelectedOptions(new ArrayList<>());
        List<String> answer = mCheckUpBean.get(position).getSelectedOptions();
        // The first stored answer, or "" when there is none, is what the single-value widgets
        // restore. CHECK_BOX uses the whole answer list instead.
        String answered = answer.isEmpty() ? "" : answer.get(0);
        // Numbering is position plus one, so with the fragment's inserted rating row the first
        // server question shows as "Q.2".
        holder.etTittle.setText("Q."+(position+1)+" "+mCheckUpBean.get(position).getLabelName());
        // Every widget is hidden first, because a recycled view may still show a widget for
        // another question type.
        holder.etAnswer.setVisibility(View.GONE);
        holder.rgGroup.setVisibility(View.GONE);
        holder.lvCheckbox.setVisibility(View.GONE);
        holder.spinner.setVisibility(View.GONE);
        holder.lvSpinner.setVisibility(View.GONE);
        holder.etTime.setVisibility(View.GONE);
        holder.etDate.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);
        // The old watcher is removed before the setText("") calls below. Otherwise clearing the
        // fields would write an empty answer into the row this view showed before.
        if (holder.textWatcher != null) {
            holder.etAnswer.removeTextChangedListener(holder.textWatcher);
            holder.etDate.removeTextChangedListener(holder.textWatcher);
            holder.etTime.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = null;
        }
        holder.etAnswer.setText("");
        holder.etDate.setText("");
        holder.etTime.setText("");
        // The rating listener is cleared first so that resetting to 0 does not store "0.0" into
        // the previous row.
        holder.ratingBar.setOnRatingBarChangeListener(null);
        holder.ratingBar.setRating(0);


        
        // Switching on a String throws NullPointerException when dataType is null. Unknown types
        // show only the title.
        switch (mCheckUpBean.get(position).getDataType()) {
            case "SHORT_ANSWER":
                holder.etAnswer.setVisibility(View.VISIBLE);

                // The listener added here is removed on the next bind of this view, so a
                // recycled view writes only into its current row's data.
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        if (charSequence != null)
                        {
                            optionsList_copy.clear();
                            optionsList_copy.add(charSequence.toString());
                            // The same buffer object is stored on every change, so the stored
                            // answer and the buffer stay one list while this bind lasts.
                            mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                        }else {
                            optionsList_copy.clear();

                        }

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                // The answer is restored before the watcher is attached, so restoring it does not
                // store it again.
                holder.etAnswer.setText(answered);
                holder.etAnswer.addTextChangedListener(holder.textWatcher);
                break;
            case "STAR_RATING":
            case "APP_STAR_RATING":
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    // Example: a stored "4.5" becomes 4.5f. It is set before the listener is
                    // attached, so restoring fires nothing into the data.
                    if (!answered.isEmpty()) holder.ratingBar.setRating(Float.parseFloat(answered));

                    holder.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                        optionsList_copy.clear();
                        // String.valueOf(float) stores a whole rating such as 4 as "4.0", which is
                        // the form the fragment's rating check compares against.
                        optionsList_copy.add(String.valueOf(rating));
                        mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                    });
             
                
                

                break;
            case "DATE":

                holder.etDate.setVisibility(View.VISIBLE);

                // Whatever text ends up in etDate is stored by the watcher below; this click only
                // opens the picker with the "dd/MM/yyyy" pattern.
                holder.etDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // DatePicker Dialog

                        Utils.transformIntoDatePicker(holder.etDate,holder.itemView.getContext()  ,"dd/MM/yyyy",null);
                    }
                });

                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        optionsList_copy.clear();
                        optionsList_copy.add(charSequence.toString());
                        mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                // Restored before the watcher is attached, as in the short-answer case.
                holder.etDate.setText(answered);
                holder.etDate.addTextChangedListener(holder.textWatcher);
                break;
            case "TIME":

                holder.etTime.setVisibility(View.VISIBLE);

                holder.etTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.transformIntoTimePicker(holder.etTime, holder.itemView.getContext() );
                    }


                });

                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        optionsList_copy.clear();
                        optionsList_copy.add(charSequence.toString());
                        mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                };
                // Restored before the watcher is attached, as in the short-answer case.
                holder.etTime.setText(answered);
                holder.etTime.addTextChangedListener(holder.textWatcher);
                break;

            case "MULTIPLE_CHOICE":
                // Earlier radio buttons are removed before new ones are added, as in the checkbox
                // case.
                holder.rgGroup.setOnCheckedChangeListener(null);
                // With the group listener already cleared, clearCheck and the check calls in the
                // loop store nothing into any row.
                holder.rgGroup.clearCheck();
                holder.rgGroup.removeAllViews();
                for (String item : optionsList_copy2)
                {
                    RadioButton radioButton = new RadioButton(holder.itemView.getContext());
                    radioButton.setText(item);
                    holder.rgGroup.addView(radioButton);
                    // check is called only after addView, because RadioGroup gives an id-less
                    // RadioButton a generated id when it is added. Before that, getId() would be
                    // NO_ID.
                    if (item.equals(answered)) holder.rgGroup.check(radioButton.getId());
                }


                holder.rgGroup.setVisibility(View.VISIBLE);
                holder.rgGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    // When the group is cleared, no button is found and the stored answer is left
                    // unchanged.
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (radioButton != null) {
                        String selectedOption = radioButton.getText().toString();
                        optionsList_copy.clear();
                        optionsList_copy.add(selectedOption);
                        mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                    }
                });
                break;

            case "CHECK_BOX":
                holder.lvCheckbox.setVisibility(View.VISIBLE);
                holder.lvCheckbox.removeAllViews(); // Remove old views and add new ones
                for (String item : optionsList_copy2) {
                    CheckBox checkBox = new CheckBox(holder.itemView.getContext());
                    checkBox.setText(item);
                    // The saved state is restored before this box gets its listener, so setChecked
                    // does not trigger a write.
                    checkBox.setChecked(answer.contains(item));
                    holder.lvCheckbox.addView(checkBox);

                    checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        optionsList_copy.clear(); // Clear previously selected options
                        // The answer is rebuilt from all boxes in display order on each toggle.
                        // Example: boxes A, B, C with A checked; checking C stores [A, C].
                        // Unchecking everything stores an empty list, which the fragment treats as
                        // unanswered.
                        for (int i = 0; i < holder.lvCheckbox.getChildCount(); i++) {
                            CheckBox currentCheckBox = (CheckBox) holder.lvCheckbox.getChildAt(i);
                            if (currentCheckBox.isChecked()) {
                                optionsList_copy.add(currentCheckBox.getText().toString());
                                mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                            } else {
                                optionsList_copy.remove(currentCheckBox.getText().toString());
                                mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                            }
                        }
                    });
                }
                break;

            case "DROPDOWN":

                // "Select" becomes placeholder index 0. Example: options ["Low","High"] with
                // answer "High" give ["Select","Low","High"] and selection 2. An empty answer
                // gives indexOf -1, which Math.max turns into 0.
                optionsList_copy2.add(0, "Select");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(holder.itemView.getContext(), android.R.layout.simple_spinner_item, optionsList_copy2);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                holder.spinner.setAdapter(adapter);
                holder.spinner.setSelection(Math.max(0, optionsList_copy2.indexOf(answered)));

                if (optionsList_copy2.size() > 0) {
                    holder.spinner.setVisibility(View.VISIBLE);
                    holder.lvSpinner.setVisibility(View.VISIBLE);
                }

                holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position1, long id) {
                        String selectedItem = parentView.getItemAtPosition(position1).toString();

                        optionsList_copy.clear();
                        // Picking the "Select" placeholder empties the buffer without storing
                        // anything.
                        if (!selectedItem.equals("Select")) {
                            optionsList_copy.add(selectedItem);
                            mCheckUpBean.get(position).setSelectedOptions(optionsList_copy);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }
                });

                break;



            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mCheckUpBean != null ? mCheckUpBean.size() : 0;
    }

    /**
     * Replaces the list and redraws every row. The list is kept by reference, so later answers are
     * visible through getList.
     */
    public void submitList(ArrayList<QuestionsBean> data) {
        mCheckUpBean = data;
        notifyDataSetChanged();
    }






    /**
     * Returns options when it is non-empty, otherwise otherOption when set, otherwise the empty
     * options list. options must be non-null, or isEmpty throws.
     */
    private List<String> offeredOptions(QuestionsBean bean) {
        if (bean.getOptions().isEmpty() && bean.getOtherOption() != null) {
            return bean.getOtherOption();
        }
        return bean.getOptions();
    }

    /**
     * Wraps the whole text in one foreground color span.
     */
    private Spannable getColoredString(CharSequence text, int color) {
        Spannable spannable = new SpannableString(text);
        Object what = new ForegroundColorSpan(color);
        spannable.setSpan(what, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Looks up every row widget once per view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public  RelativeLayout parentView;
        public  TextView etTittle;
        public LinearLayout lvMainOption;
        public LinearLayout lvOptions;
        public LinearLayout lvCheckbox;
        public EditText etAnswer;
        public TextView etTime,etDate;
        public LinearLayout lvSpinner;
        private final RadioGroup rgGroup;
        private final Spinner spinner;
        public RatingBar ratingBar;
        /**
         * The watcher currently attached to one of this row's text fields, kept so the next bind
         * can detach it.
         */
        private TextWatcher textWatcher;

        public ViewHolder(View view) {
            super(view);
            parentView = (RelativeLayout) view.findViewById(R.id.checkup_parent);
            etTittle= (TextView) view.findViewById(R.id.et_tittle);

            rgGroup= (RadioGroup) view.findViewById(R.id.rgGroup);
            spinner= (Spinner) view.findViewById(R.id.spinner);

            ratingBar= (RatingBar) view.findViewById(R.id.ratingBar);



            lvMainOption= (LinearLayout) view.findViewById(R.id.lv_main_option);
            lvOptions= (LinearLayout) view.findViewById(R.id.lv_options);
            etAnswer= (EditText) view.findViewById(R.id.etAnswer);
            lvSpinner= (LinearLayout) view.findViewById(R.id.lvSpinner);
            lvCheckbox= (LinearLayout) view.findViewById(R.id.lv_checkbox);
            etTime= (TextView) view.findViewById(R.id.etTime);
            etDate= (TextView) view.findViewById(R.id.etDate);



        }

    }

    /**
     * Returns the live list, including answers written by the row listeners. It is null before
     * submitList.
     */
    public ArrayList<QuestionsBean> getList()
    {
        return mCheckUpBean;
    }


}
