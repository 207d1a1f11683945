/*
 * Shows one tab as a plain ListView of strings. The presenter is started on each resume, pushes
 * rows in through showRows and gets clicks back as row positions. setPresenter has to be called
 * before onResume for start to run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * One tab of the transfer screen: a list of rows that its presenter fills and acts on.
 */
public class TransferTabFragment extends Fragment implements PresenterView<TransferTabFragment.Presenter> {

    public interface Presenter extends BasePresenter {
        void start();

        void onRowClicked(int position);
    }

    private Presenter presenter;
    private ArrayAdapter<String> adapter;

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        // Rows live only in this adapter, so rows passed to showRows before onCreateView are
        // dropped.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> presenter.onRowClicked(position));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.start();
        }
    }

    public void showRows(List<String> rows) {
        if (adapter != null) {
            // Clearing first replaces the rows instead of appending to them. An empty list leaves
            // the tab empty.
            adapter.clear();
            adapter.addAll(rows);
        }
    }
}
