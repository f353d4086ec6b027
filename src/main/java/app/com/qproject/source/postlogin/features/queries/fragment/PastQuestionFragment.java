/*
 * Shows a paged, pull-to-refresh list of past questions for the doctor that QueryTabFragment
 * caches under "query doctor bean". onCreateView sets up the list and paging state, then requests
 * page 0. The scroll listener asks for later pages, and onSuccess appends each page, keeping a
 * loading footer at the end while more pages remain. The fields currentPage, isLoading and
 * isLastPage are shared by the scroll listener, the network callbacks and onRefresh, which resets
 * them and reloads from page 0.
 */
package app.com.qproject.source.postlogin.features.queries.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.qproject.R;
import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.framework.storage.DataCacheManager;
import app.com.qproject.source.postlogin.features.Find.bean.FindDoctorResponseListBean;
import app.com.qproject.source.postlogin.features.home.Interface.HomeServiceClass;
import app.com.qproject.source.postlogin.features.home.listerns.PaginationListener;
import app.com.qproject.source.postlogin.features.queries.adapter.PastQuestionsAdapter;
import app.com.qproject.source.postlogin.features.queries.bean.QueryListBean;

import java.util.ArrayList;
import java.util.List;

public class PastQuestionFragment extends Fragment implements NetworkResponseHandler, SwipeRefreshLayout.OnRefreshListener {

    private View mParentView;
    private MasterFragment mMasterFragment;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    private PastQuestionsAdapter pastQuestionsAdapter;
    private FindDoctorResponseListBean bean;
    private ImageView noQuestions;
    /**
     * Zero-based index of the most recently requested page.
     */
    private int currentPage;
    private boolean isLoading;
    private boolean isLastPage;
    int PAGE_SIZE;
    private List<QueryListBean.QuestionAnswerResourceList> questionAnswerResourceListList;
    private int totalPage;

    /**
     * Static flag read and cleared in onResume; when it is true, the list reloads once from page
     * 0.
     */
    public static boolean createQuery;

    public PastQuestionFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.past_questions_fragment_layout, container, false);
        mParentView.setOnClickListener(null);
        initUiComponents();
        // Must follow initUiComponents, which sets PAGE_SIZE, currentPage and the doctor bean that
        // the request reads.
        getQuestionsAnswersPaginated();
        return mParentView;
    }

    private void getQuestionsAnswersPaginated(){
        QupPostLoginNetworkManager qupPostLoginNetworkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        HomeServiceClass homeServiceClass = qupPostLoginNetworkManager.getBaseAdapter(getActivity()).create(HomeServiceClass.class);
        // Sends the current page, PAGE_SIZE, the cached user id and the doctor id. The manager is
        // built with a handler wrapping this fragment, which is how results reach onSuccess or
        // onError.
        homeServiceClass.getQuestionAnswersPaginated(currentPage, PAGE_SIZE, DataCacheManager.getInstance(getContext()).getData("user_qup_id"), bean.getDoctorId(), qupPostLoginNetworkManager);
    }

    private void initUiComponents(){
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        PAGE_SIZE = 10;
        // Read from the cache rather than from arguments; QueryTabFragment stores the bean under
        // this same key.
        bean = DataCacheManager.getInstance(getContext()).getData("query doctor bean", FindDoctorResponseListBean.class);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = mParentView.findViewById(R.id.rvQueryList);
        swipeRefreshLayout = mParentView.findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(layoutManager);
        pastQuestionsAdapter = new PastQuestionsAdapter(getContext(), new ArrayList<QueryListBean.QuestionAnswerResourceList>());
        recyclerView.setAdapter(pastQuestionsAdapter);
        recyclerView.setHasFixedSize(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        noQuestions = mParentView.findViewById(R.id.no_questions_img);
        
        recyclerView.addOnScrollListener(new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // Called from PaginationListener. It sets isLoading first so the listener sees a
                // load in flight, then advances the page and requests it.
                isLoading = true;
                currentPage += 1;
                getQuestionsAnswersPaginated();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    public void onSuccess(Object responseBean) {
        // A null context means the fragment is no longer attached, so the response is dropped
        // without touching views.
        if(getContext() != null) {
            if(responseBean instanceof QueryListBean){
                QueryListBean queryListBean = (QueryListBean)responseBean;
                // A response with no embedded list is treated as empty and shows the no-questions
                // image instead of items.
                if(queryListBean.getEmbedded() != null){
                    noQuestions.setVisibility(View.GONE);
                    questionAnswerResourceListList = queryListBean.getEmbedded().getQuestionAnswerResourceList();
                    totalPage = queryListBean.getPage().getTotalPages();
                    // Pages after the first follow a loading footer added on the previous success,
                    // so that footer is removed before appending. On page 0 the adapter holds no
                    // footer.
                    if(currentPage != 0) pastQuestionsAdapter.removeLoading();
                    pastQuestionsAdapter.addItems(questionAnswerResourceListList);
                    swipeRefreshLayout.setRefreshing(false);
                    // currentPage is zero-based, so the last page is totalPage - 1. With 3 pages,
                    // pages 0 and 1 add a footer and page 2 sets isLastPage, which stops further
                    // loads.
                    if(currentPage < totalPage - 1) {
                        pastQuestionsAdapter.addLoading();
                    } else{
                        isLastPage = true;
                    }
                    isLoading = false;
                }else{
                    swipeRefreshLayout.setRefreshing(false);
                    noQuestions.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onError(Object errorBean) {
        if(getContext() != null) {
            // A failed page request gives back its page number so the next scroll asks for it again.
            if(isLoading && currentPage > 0) currentPage -= 1;
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        isLastPage = false;
        // Clearing before the request keeps page 0 from being appended after the old items.
        pastQuestionsAdapter.clear();
        getQuestionsAnswersPaginated();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(createQuery) {
            createQuery = false;
            onRefresh();
        }
    }
}
