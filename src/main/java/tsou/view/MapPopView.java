/*
 * The pop-up shown over a map marker. setCompanyBean fills the title and remembers the company,
 * and a tap on either button hands that company back to the MapFragment given to setMapFragment.
 * Both setters must run before a tap.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jincheng.tsou.activity.R;

import tsou.bean.CompanyBean;
import tsou.fragment.MapFragment;

/**
 * The marker pop-up: the company's title, a details button and a route button.
 */
public class MapPopView extends LinearLayout implements View.OnClickListener {
	private MapFragment mapFragment;
	private CompanyBean companyBean;

	public MapPopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findViewById(R.id.details).setOnClickListener(this);
		findViewById(R.id.route).setOnClickListener(this);
	}

	public void setMapFragment(MapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}

	public void setCompanyBean(CompanyBean companyBean) {
		this.companyBean = companyBean;
		((TextView) findViewById(R.id.title)).setText(companyBean.getTitle());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.details) {
			mapFragment.details(companyBean);
		} else {
			mapFragment.route(companyBean);
		}
	}
}
