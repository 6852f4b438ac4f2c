/*
 * Lays out a list of records as a table in a RecyclerView, with a header row added in front of the
 * data. Position 0 is always the header, with fixed labels, header cell backgrounds and white
 * text. Position n ≥ 1 shows messageList element n − 1, with content backgrounds and black text.
 * The item count is the list size plus one, so an empty list still shows the header. Both kinds of
 * row use one layout and one holder type, so every bind sets the background and color of all 13
 * cells again, or a recycled header row would keep its look when it shows data.
 */
package com.lorlanor.sessionvisitcheck.activities.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanor.sessionvisitcheck.R;
import com.lorlanor.sessionvisitcheck.activities.model.DetailsbyCompanyNameResponse;

import java.util.List;

public class TableViewAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed in. It must be non-null, because getItemCount and every data
     * bind read it directly.
     */
    List<DetailsbyCompanyNameResponse.Message> messageList;
    public TableViewAdapter(List<DetailsbyCompanyNameResponse.Message> messageList) {
        this.messageList = messageList;
    }
    /**
     * Has a single view type, so the header and data rows inflate the same adapter_visit_table
     * layout. It is inflated with attachToRoot false, as RecyclerView needs to attach the row
     * itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_visit_table, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds because onCreateViewHolder creates only RowViewHolder
        // instances.
        RowViewHolder rowViewHolder = (RowViewHolder) holder;
        // The data index comes from the holder's adapter position, while the serial number below
        // uses the position parameter.
        int adapterPos = rowViewHolder.getAdapterPosition();

        // Row 0 is the header row; data rows are shifted by one
        if (adapterPos == 0) {
            // Header styling. The else branch must set the content background again on the same 13
            // cells, because this holder may later be rebound to a data row.
            rowViewHolder.tv_sr.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tvFullName.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tvFirstName.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tv_last_name.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etOrganisaition.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tv_email.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etDesignation.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etBarCode.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tvEventName.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etUserID.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etUserName.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.etUserCompanyName.setBackgroundResource(R.drawable.table_header_cell_bg);
            rowViewHolder.tvUserSessionName.setBackgroundResource(R.drawable.table_header_cell_bg);

            // Fixed column labels. Their order matches the cells filled with record fields in the
            // else branch.
            rowViewHolder.tv_sr.setText("S NO");
            rowViewHolder.tvFullName.setText("Full Name");
            rowViewHolder.tvFirstName.setText("First Name");
            rowViewHolder.tv_last_name.setText("Last Name");
            rowViewHolder.etOrganisaition.setText("Organization");
            rowViewHolder.tv_email.setText("Email");
            rowViewHolder.etDesignation.setText("Designation");
            rowViewHolder.etBarCode.setText("Bar Code");
            rowViewHolder.tvEventName.setText("Event Name");
            rowViewHolder.etUserID.setText("User ID");
            rowViewHolder.etUserName.setText("User Name");
            rowViewHolder.etUserCompanyName.setText("User Company Name");
            rowViewHolder.tvUserSessionName.setText("Session Name");

            // White header text. The black set in the else branch reverses it when the holder is
            // recycled.
            rowViewHolder.tv_sr.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tvFullName.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tvFirstName.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tv_last_name.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etOrganisaition.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tv_email.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etDesignation.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etBarCode.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tvEventName.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etUserID.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etUserName.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.etUserCompanyName.setTextColor(Color.parseColor("#ffffff"));
            rowViewHolder.tvUserSessionName.setTextColor(Color.parseColor("#ffffff"));


        } else {
            // Shifts by one for the header row. For example, with three records, position 3 reads
            // messageList.get(2), the last record, and its serial cell shows "3".
            DetailsbyCompanyNameResponse.Message message = messageList.get(adapterPos - 1);


            // Set again on every data bind so that a holder last used for the header loses the
            // header background.
            rowViewHolder.tv_sr.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tvFullName.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tvFirstName.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tv_last_name.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etOrganisaition.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tv_email.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etDesignation.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etBarCode.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tvEventName.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etUserID.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etUserName.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.etUserCompanyName.setBackgroundResource(R.drawable.table_content_cell_bg);
            rowViewHolder.tvUserSessionName.setBackgroundResource(R.drawable.table_content_cell_bg);

            // Black text, undoing the header's white on a recycled holder.
            rowViewHolder.tv_sr.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tvFullName.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tvFirstName.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tv_last_name.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etOrganisaition.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tv_email.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etDesignation.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etBarCode.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tvEventName.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etUserID.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etUserName.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.etUserCompanyName.setTextColor(Color.parseColor("#000000"));
            rowViewHolder.tvUserSessionName.setTextColor(Color.parseColor("#000000"));

            // The serial number equals the adapter position, so the first data row shows 1 and the
            // numbering runs up to the list size.
            rowViewHolder.tv_sr.setText("" + position);
            // Concatenating with "" turns a null field into the text "null" instead of passing
            // null to setText.
            rowViewHolder.tvFullName.setText("" + message.getFullName());

            rowViewHolder.tvFirstName.setText("" + message.getFirstName());
            rowViewHolder.tv_last_name.setText("" + message.getLastName());
            rowViewHolder.etOrganisaition.setText("" + message.getOrganization());
            rowViewHolder.tv_email.setText("" + message.getEmail());
            rowViewHolder.etDesignation.setText("" + message.getDesignation());
            rowViewHolder.etBarCode.setText("" + message.getBarcode());
            // These five cells get the getter values directly, with no "" concatenation, unlike
            // the cells above.
            rowViewHolder.tvEventName.setText(message.getEventName());
            rowViewHolder.etUserID.setText(message.getUserID());
            rowViewHolder.etUserName.setText(message.getUserName());
            rowViewHolder.etUserCompanyName.setText(message.getCompanyName());
            rowViewHolder.tvUserSessionName.setText(message.getSessionName());
        }

    }

    @Override
    public int getItemCount() {
        // Adds one for the header row. An empty list gives 1, the header alone.
        return messageList.size() + 1;
    }


    /**
     * Looks up each of the 13 cells once per inflated row, so binds can set them without calling
     * findViewById again.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * All 13 cells are TextView fields, whether their names start with tv or et.
         */
        protected TextView tv_sr, tvFullName,tvFirstName, tv_last_name, tv_email, etOrganisaition,etDesignation, etBarCode,etUserID,etUserName,etUserCompanyName,tvUserSessionName,tvEventName;

        public RowViewHolder(@NonNull View v) {
            super(v);
            tv_sr = v.findViewById(R.id.tv_sr);
            // The field is bound to the view id etEventName.
            tvEventName = v.findViewById(R.id.etEventName);
            tvFullName = v.findViewById(R.id.tv_full_name);
            tvFirstName = v.findViewById(R.id.tv_first_name);
            tv_last_name = v.findViewById(R.id.tv_last_name);
            tv_email = v.findViewById(R.id.tv_email);
            etDesignation = v.findViewById(R.id.etDesignation);
            etOrganisaition = v.findViewById(R.id.etOrganisaition);
            etBarCode = v.findViewById(R.id.etBarCode);
            etUserID = v.findViewById(R.id.etUserID);
            etUserName = v.findViewById(R.id.etUserName);
            etUserCompanyName = v.findViewById(R.id.etUserCompanyName);
            tvUserSessionName = v.findViewById(R.id.tvUserSessionName);
        }
    }
}
