/*
 * Shows a loading message while a merchant is checked, then swaps to a result view once
 * showValidatedMerchant receives the response element. From that view the user picks card or
 * e-banking. Both choices read PROCESSID and REMARKS from the stored response, add them to the
 * host activity's intent extras, and replace the fragment in container R.id.dummy with
 * PaymentFragment2 or WebViewFragment. A separate text link opens the browser at a verification
 * URL for the merchant id. responseElement is set only by showValidatedMerchant, so the two
 * payment taps depend on it having run first.
 */
package brivevia.net.sctlib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.w3c.dom.Element;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MerchantValidationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MerchantValidationFragment extends Fragment implements View.OnClickListener {


	private TextView resultText;
	/**
	 * Response kept by showValidatedMerchant; the card and e-banking handlers take PROCESSID and
	 * REMARKS from it.
	 */
	private Element responseElement;
	private LinearLayout topView;
	private LinearLayout resultView;
	private ImageView iconView;
	private TextView verifyText;
	private RoundedImageView cardImage;
	private RoundedImageView ebankingImage;

	String merchantName = "";
	/**
	 * Holds the last payment choice: true after a card tap, false after an e-banking tap. It
	 * starts true and is read through getUseCard.
	 */
	private Boolean useCard = true;
	WebViewFragment webViewFragment;

	/**
	 * Argument key shared by newInstance, which writes the merchant id, and the verify-link
	 * handler, which reads it back.
	 */
	private static String merchantIdKey = "merchant_ID";

	public MerchantValidationFragment() {
		// Required empty public constructor
	}

	/**
	 * Both values travel in the fragment arguments. onViewCreated shows the loading message and
	 * onClick reads the merchant id, so instances need this factory rather than the bare
	 * constructor.
	 */
	public static MerchantValidationFragment newInstance(String loadingMsg, String merchantId) {
		MerchantValidationFragment fragment = new MerchantValidationFragment();
		Bundle args = new Bundle();
		args.putString("loadingmsg", loadingMsg);
		args.putString(merchantIdKey,merchantId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.loading_frag, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView msg = view.findViewById(R.id.msg);
		resultText = view.findViewById(R.id.msg_result);
		iconView = view.findViewById(R.id.successIcon);
		topView = view.findViewById(R.id.topView);
		resultView = view.findViewById(R.id.result_view);
		verifyText = view.findViewById(R.id.verify);
		cardImage = view.findViewById(R.id.card);
		ebankingImage = view.findViewById(R.id.eBanking);

		cardImage.setBackgroundColor(getResources().getColor(R.color.primaryColor));
		ebankingImage.setBackgroundColor(getResources().getColor(R.color.primaryColorDark));
		// The result view stays hidden until showValidatedMerchant swaps it in place of topView.
		resultView.setVisibility(View.GONE);

		String dialogMessage = "<b>For Security Reason:</b><br>Please tap here to validate merchant manually." +
				"<br><small>(This will open your internet browser)</small>";

		verifyText.setText(Html.fromHtml(dialogMessage));

		verifyText.setOnClickListener(this);
		cardImage.setOnClickListener(this);
		ebankingImage.setOnClickListener(this);
		msg.setText(getArguments().getString("loadingmsg"));
	}

	/**
	 * Takes the text of the first MERCHANT_NAME element, keeps the element for later taps and
	 * swaps the views. The view fields must already be assigned by onViewCreated.
	 */
	public void showValidatedMerchant(String s, Element element) {

		responseElement = element;
		merchantName = element.getElementsByTagName("MERCHANT_NAME").item(0).getTextContent();
		resultView.setVisibility(View.VISIBLE);
		topView.setVisibility(View.GONE);

		// The icon animation and merchant text run 100 ms later from the icon view's queue.
		// merchantName is read when the runnable executes, not when it is posted.
		iconView.postDelayed(new Runnable() {
			@Override
			public void run() {

				Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.coin_animation);
				iconView.startAnimation(animation);
				resultText.setText(Html.fromHtml("<font color=\"#0000CC\">" + merchantName
						+ "</font><br> validated as nPay merchant. <br><small><u>(Mobile app Validated)</u></small>"));


			}
		}, 100);


	}

	@Override
	public void onClick(View view) {
		// Handlers are picked by comparing the clicked view with the three views this fragment
		// registered in onViewCreated.
		if(view.equals(verifyText)){
			SctConfig sctConfig = new SctConfig(getActivity());
			// The sandbox flag saved in preferences picks the base URL. The merchant id from the
			// arguments is then added as a query parameter.
			String url =  GatewayUrls.getVerifyMerchantUrl(sctConfig.isSandbox());
			url+= "?call_from=mv1&&merchant_username="+getArguments().getString(merchantIdKey);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}else if(view.equals(cardImage)){
			useCard = true;
			String processId = responseElement.getElementsByTagName("PROCESSID").item(0).getTextContent();
			String remark = responseElement.getElementsByTagName("REMARKS").item(0).getTextContent();

			PaymentFragment2 paymentFragment2 = new PaymentFragment2();
			// Starts from the activity intent's extras, so keys the payment fragment reads, such
			// as merchantAmount, merchantTnxId and desc, travel alongside processID and remark.
			Bundle args = getActivity().getIntent().getExtras();
			args.putString("processID",processId);
			args.putString("remark", remark);

			paymentFragment2.setArguments(args);
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

			ft.setCustomAnimations(R.anim.enter, R.anim.exit);
			// Replaces whatever is in R.id.dummy, with the enter and exit animations set just
			// above.
			ft.replace(R.id.dummy, paymentFragment2, "loadingFragment");
			ft.commit();
		}else if(view.equals(ebankingImage)){
			useCard = false;

			String processId = responseElement.getElementsByTagName("PROCESSID").item(0).getTextContent();
			String remark = responseElement.getElementsByTagName("REMARKS").item(0).getTextContent();

			Bundle args = getActivity().getIntent().getExtras();
			webViewFragment = new WebViewFragment();

			args = getActivity().getIntent().getExtras();
			args.putString("processID",processId);
			args.putString("remark", remark);

			Bundle extras = getActivity().getIntent().getExtras(); //fill intent data

			// Merging the intent extras again overwrites any key of the same name already in args.
			args.putAll(extras);

			webViewFragment.setArguments(args);
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

			ft.setCustomAnimations(R.anim.enter, R.anim.exit);
			ft.replace(R.id.dummy, webViewFragment, "webViewFragment");
			ft.commit();
		}
	}

	/**
	 * Reports which payment option was tapped last; the value is true if neither has been tapped.
	 */
	Boolean getUseCard() {
		return useCard;
	}
}
