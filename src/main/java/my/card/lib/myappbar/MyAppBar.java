package my.card.lib.myappbar;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import my.card.lib.R;
import my.card.lib.app.GlobalVariable;
import my.card.lib.common.MyTools;

/**
 * The maker's app bar: the page MyAppBarPage under R.string.MyAppBarPath lists the promoted
 * apps, one line "app=package|name|Y when new" each, and this app's latest version, "ver=x.y".
 */
public class MyAppBar extends LinearLayout
{
	public String MyAppBarPage = "";
	public boolean CheckNewVersion = false;
	public boolean LoadSuccessed = false;
	public String LatestVer = "";
	public ArrayList<AppItem> alObjs = new ArrayList<AppItem>();
	/** The promoted apps that are not installed and not new. */
	public ArrayList<AppItem> alObjs_NotExist = new ArrayList<AppItem>();
	/** The new promoted apps that are not installed. */
	public ArrayList<AppItem> alObjs_NotExist_New = new ArrayList<AppItem>();
	boolean isLoading = false;
	GlobalVariable gv;

	public static class AppItem
	{
		public String PkgName;
		public String AppName;
		public boolean isNew;
	}

	/** Opens the store page of the tapped app. */
	public AdapterView.OnItemClickListener AppItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			MyTools.GotoPlayMarket(getContext(), ((AppItem) parent.getItemAtPosition(position)).PkgName);
		}
	};

	public MyAppBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		gv = (GlobalVariable) context.getApplicationContext();
	}

	/** Loads the page off the main thread and applies it on the main thread. */
	public void Start()
	{
		if (isLoading) return;
		isLoading = true;
		final String url = getContext().getString(R.string.MyAppBarPath) + MyAppBarPage;
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread()
		{
			@Override
			public void run()
			{
				final String data = MyTools.GetUrlData(url);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						isLoading = false;
						if (data != null) ProcData(data);
					}
				});
			}
		}.start();
	}

	void ProcData(String data)
	{
		alObjs.clear();
		for (String line : data.split("\n"))
		{
			line = line.trim();
			if (line.startsWith("ver=")) LatestVer = line.substring(4);
			if (line.startsWith("app="))
			{
				String[] f = line.substring(4).split("\\|");
				AppItem item = new AppItem();
				item.PkgName = f[0];
				item.AppName = (f.length > 1) ? f[1] : f[0];
				item.isNew = f.length > 2 && f[2].equals("Y");
				alObjs.add(item);
			}
		}
		if (CheckNewVersion && MyTools.TryParseFloat(LatestVer, 0f) > MyTools.TryParseFloat(MyTools.GetAppVerStr(getContext()), 0f))
		{
			gv.UpdateFlag = true;
		}
		LoadSuccessed = true;
		Refresh();
	}

	/** Sorts the promoted apps that are not installed (now) into the new ones and the others. */
	public void Refresh()
	{
		alObjs_NotExist.clear();
		alObjs_NotExist_New.clear();
		for (AppItem item : alObjs)
		{
			if (MyTools.CheckAppExist(getContext(), item.PkgName)) continue;
			if (item.isNew) alObjs_NotExist_New.add(item);
			else alObjs_NotExist.add(item);
		}
	}

	/** The names of the promoted apps not installed; with isWithNew the new ones come first. */
	public BaseAdapter GetMyPromoteAppsGridViewAdapter(final Activity activity, boolean isWithNew)
	{
		final ArrayList<AppItem> items = new ArrayList<AppItem>();
		if (isWithNew) items.addAll(alObjs_NotExist_New);
		items.addAll(alObjs_NotExist);
		return new BaseAdapter()
		{
			@Override
			public int getCount() { return items.size(); }

			@Override
			public Object getItem(int position) { return items.get(position); }

			@Override
			public long getItemId(int position) { return position; }

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView tv = new TextView(activity);
				tv.setText(items.get(position).AppName);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(8, 24, 8, 24);
				return tv;
			}
		};
	}
}
