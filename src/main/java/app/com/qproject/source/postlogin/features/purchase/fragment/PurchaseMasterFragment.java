/*
 * Fetches the current user's subscription when initialized, then shows one of two child fragments
 * once the reply arrives. getMySubscription sends the request with this fragment wrapped as the
 * response handler, so the result comes back through onSuccess. onSuccess stores the bean and
 * loads PrimeFragment for an active prime user or QupPrimeSubscriptionFragment otherwise, passing
 * the bean to either.
 */
package app.com.qproject.source.postlogin.features.purchase.fragment;

import app.com.qproject.framework.Fragments.MasterFragment;
import app.com.qproject.framework.network.GenericResponseHandler;
import app.com.qproject.framework.network.Interface.NetworkResponseHandler;
import app.com.qproject.framework.network.QupPostLoginNetworkManager;
import app.com.qproject.source.postlogin.features.favorites.bean.SubscriptionBean;
import app.com.qproject.source.prelogin.Interface.PreLoginServiceInterface;

public class PurchaseMasterFragment extends MasterFragment implements NetworkResponseHandler {

    /**
     * The last subscription received in onSuccess; null until the first reply.
     */
    SubscriptionBean subscriptionBean;

    @Override
    public void initialize() {
        getMySubscription();
    }

    /**
     * Returns by delegating to the activity's back handling rather than removing a particular
     * child.
     */
    public void navigateToLandingFragment()
    {
        getActivity().onBackPressed();
    }

    @Override
    public void onSuccess(Object responseBean) {

        // The reply may arrive after this fragment has been detached, in which case nothing is
        // shown.
        if(getContext()==null)
            return;

        // Responses of any other type are ignored.
        if(responseBean instanceof SubscriptionBean)
        {
            subscriptionBean = (SubscriptionBean) responseBean;

            // Both branches hand the same bean to the child, so the child can render plan details
            // or the offer without another request.
            if(subscriptionBean!=null && subscriptionBean.isActivePrimeUser())
            {
                PrimeFragment primeFragment = new PrimeFragment();
                primeFragment.setSubscriptionBean(subscriptionBean);
                loadFragment(primeFragment,true);
            }
            else
            {
                QupPrimeSubscriptionFragment qupPrimeSubscriptionFragment = new QupPrimeSubscriptionFragment();
                qupPrimeSubscriptionFragment.setSubscriptionBean(subscriptionBean);
                loadFragment(qupPrimeSubscriptionFragment,true);
            }

        }
    }

    @Override
    public void onError(Object errorBean) {


    }


    /**
     * The GenericResponseHandler wraps this fragment, so results arrive in onSuccess and onError.
     * The request carries a fixed identifier string and the manager itself as the callback.
     */
    private void getMySubscription()
    {
        QupPostLoginNetworkManager networkManager = new QupPostLoginNetworkManager(new GenericResponseHandler(this, getActivity()));
        networkManager.getBaseAdapter(getActivity()).create(PreLoginServiceInterface.class)
                .getMySubcription("app.com.qproject.democlinic",networkManager);
    }

}
