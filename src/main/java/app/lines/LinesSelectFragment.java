/*
 * Lets the user pick a proxy line or a region mix and returns the choice to the hosting activity
 * as a StartVpnConfigs extra. Each resume either shows a blocking dialog and refetches, going
 * regions, save result, lines, line status, provinces, or loads provinces at once when the cached
 * data is under three hours old. Provinces load cities, and the search box, space tabs and region
 * lists write the shared filter fields and fire the view model's search event, whose observer runs
 * filterLines. A line tap checks member type and dialing status, then asks before replacing a live
 * connection.
 */
package app.lines;

import app.binding.LineChooseBaseBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.telbetix.marsip.R;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.db.bean.RegionInfoBean;
import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineDialStatusTypeEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.type.NeedFilterTypeEnum;
import com.telbetix.marsip.ui.route.LineTypeEnum;
import com.telbetix.marsip.ui.route.apple.LineSpaceTag;
import com.telbetix.marsip.vpn.LineConnectStatus;
import com.telbetix.marsip.vpn.StartVpnConfigs;

import app.callback.AppConfig;
import app.core.ViewModelFactory;
import app.ui.adapter.LineDetailAdapter;
import app.ui.adapter.LineTypeAdapter;
import app.ui.adapter.OnItemSelectedListener;
import app.ui.adapter.RegionAdapter;
import app.vpn.VpnManager;

import dialog.DialogUtils;

import prefs.SpHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.view.RxView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.lxj.xpopup.XPopup;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LinesSelectFragment extends BaseMvvmFragment<LineChooseBaseBinding, LineViewModel>
        implements RadioGroup.OnCheckedChangeListener {

    /**
     * Shared instance handed out by getInstance.
     */
    public static LinesSelectFragment instance;
    public LineTypeAdapter lineTypeAdapter;
    public RadioGroup spaceRadioGroup;
    public SpHelper sp;
    public List<LineTypeEnum> lineTypes;
    public LineDetailAdapter lineAdapter;
    public RegionAdapter provinceAdapter;
    public RegionAdapter cityAdapter;

    public RecyclerView lineRecyclerView;
    public LineStaticTypeEnum staticType = LineStaticTypeEnum.None;

    public String searchKeyword;
    public LineSharedTypeEnum sharedType = LineSharedTypeEnum.None;
    public NeedFilterTypeEnum needFilter = NeedFilterTypeEnum.NoNeed;
    /**
     * Starts equal to needFilter's initial NoNeed; both values go to filterLines with each search.
     */
    public NeedFilterTypeEnum needFilterDefault = needFilter;
    public LineISPTypeEnum ispType = LineISPTypeEnum.None;

    public List<RegionInfoBean> allRegions = null;
    /**
     * Starts at -1 so that the first province tap, even on position 0, counts as a change.
     */
    public int provinceIndex = -1;
    public int cityIndex = -1;
    /**
     * Region filter for filterLines; 0 is what the search box sets for the nationwide term, and it
     * becomes -1 when a plain keyword search fires.
     */
    public int regionCode = 0;
    public ArrayList<RegionInfoBean> provinceRegions = new ArrayList<>();
    public BasePopupView loadingDialog;
    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours, compared in onResume against the time since
     * "save_time".
     */
    public int cacheValidMillis = 3 * 60 * 60 * 1000;
    /**
     * Read from AppConfig on each resume; 3 forces the Dedicated shared type, and startConnection
     * refuses dynamic lines when the value read there is 1.
     */
    public int memberType = 0;
    /**
     * Zeroed on each resume so the first manual refresh is always allowed; stamped when the line
     * status reports 1.
     */
    public long lastRefreshTime = 0;

    /**
     * Set when a refresh finishes with status 1; the back button then returns result code 2 and
     * returnSelectedLine passes it as isRefreshLine.
     */
    public boolean refreshed = false;
    /**
     * True while a fetch is running; it blocks a second manual refresh and gates the one-time
     * dedicated handling in the line list observer.
     */
    public boolean loading = false;

    /**
     * Once true, onResume stops forcing a refetch for member type 3 and falls back to the
     * cache-age check.
     */
    public boolean dedicatedLoaded = false;//专线账号的线路数据是否已加载过

    public int reserved = 0;

    /**
     * Creates the instance on the first call inside a lock on the class, then returns that same
     * instance on later calls.
     */
    public static LinesSelectFragment getInstance() {
        if (instance == null) {
            synchronized (LinesSelectFragment.class) {
                if (instance == null) {
                    instance = new LinesSelectFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initViewObservable() {
        // Province results feed applyProvinces, which loads cities, whose results feed
        // applyCities.
        viewModel.getParentRegionsLiveData().observe(this, this::applyProvinces);
        viewModel.getRegionsLiveData().observe(this, this::applyCities);
        viewModel.getLineListLiveData().observe(this, new Observer<LineDetailResult>() {
            @Override
            public void onChanged(LineDetailResult lineDetailResult) {
                if (lineDetailResult != null) {
                    // An error message wins over the list: the toast is shown and the adapter
                    // keeps its old items.
                    if (lineDetailResult.getErrorMsg() != null)
                        Toast.makeText(getContext(), lineDetailResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    else {

                        List<LineDetailInfoBean> lineDetailInfoBeans = lineDetailResult.getLineDetailInfos();
                        lineAdapter.setItems(lineDetailInfoBeans);
                        //专线账号重新获取线路数据后只处理一次
                        if (memberType == 3 && loading) {
                            loading = false;
                            dedicatedLoaded = true;
                            // Member type 3 reaches this branch only while loading is true, and
                            // loading is cleared at once, so the region load and the delayed
                            // status run once for each fetch.
                            viewModel.loadRegionsForLines(lineDetailInfoBeans);
                            // Status 1 follows one second later, without holding the main thread.
                            lineRecyclerView.postDelayed(() -> viewModel.setLineStatus(1), 1000);
                        }
                    }
                }
            }
        });
        viewModel.getSearchEvent().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object obj) {
                if (obj != null) {
                    // Every search passes the current filter fields, with category fixed at None
                    // and 0 for the argument after needFilter.
                    viewModel.filterLines(staticType, sharedType, LineCategoryEnum.None, regionCode, ispType, needFilter, 0, needFilterDefault, searchKeyword);
                }
            }
        });
        // Line status results end the loading dialog flow through onLinesLoadResult, and save
        // results continue it through onRegionsSaveResult.
        viewModel.getLineStatusLiveData().observe(this, this::onLinesLoadResult);
        viewModel.getSaveResultLiveData().observe(this, this::onRegionsSaveResult);
    }

    @Override
    public int getVariableId() {
        return 9;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.lines_select_fragment;
    }

    @Override
    public LineViewModel createViewModel() {
        Activity activity = getActivity();
        // Without an activity there is no Application for the factory, so the failure is logged
        // and null is returned.
        if (activity != null) {
            return ViewModelProviders.of(this,
                    ViewModelFactory.getInstance(activity.getApplication()))
                    .get(LineViewModel.class);
        }
        Log.e(className, "init LinesSelectViewModel fail getActivity return null!");
        return null;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
        // Flags are reset on every resume, so a refresh from an earlier visit does not mark this
        // visit as refreshed.
        lastRefreshTime = 0;
        loading = false;
        refreshed = false;
        long saveTime = sp.getLong("save_time", 0l);
        long duration = System.currentTimeMillis() - saveTime;
        memberType = AppConfig.getMemberType();
        if (memberType == 3) {
            sharedType = LineSharedTypeEnum.Dedicated;
        }
        // For example, data saved four hours ago gives a duration of 14,400,000 ms, which is over
        // 10,800,000, so a refetch starts. A member type 3 account also refetches until
        // dedicatedLoaded is set.
        if (saveTime == 0 || duration > cacheValidMillis || (memberType == 3 && !dedicatedLoaded)) {//检查线路数据是否缓存超过3小时，如果超过就要从接口重新获取
            loading = true;
            showLoadingDialog();
        } else {
            // With fresh cached data no dialog is shown and the province list loads directly.
            viewModel.loadProvinces();
        }
        RxTextView.textChanges(binding.searchLines)
                .debounce(3, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(seq -> seq.toString())
                .subscribe(value -> {
                    // Only a few forms are read as regions: exactly "全国" gives region 0, and a
                    // three-character text holding "省" or "市" is looked up by exact name. Any
                    // other length, such as two characters that are not "全国", becomes the keyword.
                    int length = value.length();
                    int region = -1;
                    if (length >= 1) {
                        if (length == 2 && value.contains("全国")) {
                            region = 0;//全国
                        } else if (length == 3) {
                            if (value.contains("省")) {
                                region = findProvinceCode(value);
                            } else if (value.contains("市")) {
                                region = findCityCode(value);
                            }
                        } else {
                            searchKeyword = value;
                        }
                        // Any non-empty text drops the static or dynamic filter that the space tab
                        // set.
                        staticType = LineStaticTypeEnum.None;
                    } else {
                        // Empty text clears the keyword and leaves region at -1, so no search
                        // fires. A three-character text with neither marker also leaves the
                        // previous keyword as it was.
                        searchKeyword = null;
                    }

                    // When only a keyword is set, regionCode is overwritten with -1 here.
                    if (region != -1 || searchKeyword != null) {//当查询条件发生变化，重新切换
                        regionCode = region;
                        viewModel.getSearchEvent().setValue(new Object());
                    }
                });

        // Taps are throttled to one in three seconds; result code 2 tells the caller that line
        // data was refreshed during this visit.
        RxView.clicks(binding.titleBack)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(obj -> {
                    Activity activity = getActivity();
                    if (activity != null) {
                        if (refreshed) {
                            activity.setResult(2, new Intent());
                        }
                        activity.finish();
                    }
                });
        RxView.clicks(binding.lineSelectText)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(obj -> {
                    if (!loading) {
                        // A manual refresh runs only when none is loading and more than 600,000
                        // ms, ten minutes, have passed since the last successful one.
                        if ((System.currentTimeMillis() - lastRefreshTime) > 10 * 60 * 1000) {
                            loading = true;
                            showLoadingDialog();
                        } else {
                            Toast.makeText(getContext(), "当前线路数据已经是最新！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "正在获取线路数据，请等候", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Result 1 (the regions are saved) goes on to load the lines; any other value fetches the
     * regions again, with no count kept here.
     */
    private void onRegionsSaveResult(Integer result) {
        if (result == 1) {
            viewModel.loadLinesInBackground();
        } else {
            viewModel.loadAllRegions(true);
        }
    }

    /**
     * Any status clears loading, but only 1 counts as a refresh and stamps the time that gates the
     * manual refresh button.
     */
    private void onLinesLoadResult(Integer result) {
        loading = false;
        if (result == 1) {
            refreshed = true;
            lastRefreshTime = System.currentTimeMillis();
        }
        onLineRequestResult(result);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Preferences must exist before the init steps below and before onResume, because both
        // read them.
        sp = SpHelper.getInstance("ip_proxy_sp");
        initLineTypes();
        initSpaceTabs();
        initRegionLists();
        initLineList();
    }

    public final void initLineTypes() {
        lineTypeAdapter = new LineTypeAdapter();
        // The saved "line_type" preference restores the selected type position, defaulting to 0.
        int lineType = sp.getInt("line_type", 0);
        lineTypeAdapter.setSelectedPosition(lineType);
    }

    public final void initSpaceTabs() {
        spaceRadioGroup = binding.lineTypeGroup;
        // The listener is set before the saved tab is checked, so restoring the tab runs
        // onCheckedChanged and applies that space's filters.
        spaceRadioGroup.setOnCheckedChangeListener(this);
        int position = sp.getInt("line_space", 0);
        RadioButton button = (RadioButton) spaceRadioGroup.getChildAt(position);
        button.setChecked(true);
    }

    public final void initRegionLists() {
        RecyclerView provinceList = binding.provinceList;
        RecyclerView cityList = binding.cityList;
        provinceList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The province adapter starts on the saved position, while the city adapter always starts
        // on 0.
        int selectedProvincePosition = sp.getInt("line_province", 0);
        provinceAdapter = new RegionAdapter(true, selectedProvincePosition);
        cityAdapter = new RegionAdapter(false, 0);
        provinceList.setAdapter(provinceAdapter);
        provinceAdapter.setListener(new OnItemSelectedListener<RegionInfoBean>() {
            @Override
            public void onItemSelected(RegionInfoBean item, int newPosition) {
                // Tapping the province that is already selected does nothing.
                if (provinceIndex != newPosition) {
                    provinceIndex = newPosition;
                    sp.putInt("line_province", provinceIndex);
                    // This province code lasts only until the cities arrive, because applyCities
                    // then selects the first city and replaces it.
                    regionCode = provinceRegions.get(newPosition).getRegionCode();
                    viewModel.loadCities(provinceRegions.get(newPosition), false);
                    if (newPosition == 0) {
                        // 选中第一项时重新搜索，并清空城市列表
                        viewModel.getSearchEvent().setValue(new Object());
                        cityAdapter.setRegions(new ArrayList<>());
                    }
                }
            }
        });
        cityList.setAdapter(cityAdapter);
        cityAdapter.setListener(new OnItemSelectedListener<RegionInfoBean>() {
            @Override
            public void onItemSelected(RegionInfoBean item, int newPosition) {
                // selectCityAt reads the code again from allRegions at the same position and fires
                // the search.
                regionCode = item.getRegionCode();
                cityIndex = newPosition;
                sp.putInt("line_city", cityIndex);
                selectCityAt(newPosition);
            }
        });

    }

    public final void initLineList() {
        lineRecyclerView = binding.linesList;
        lineRecyclerView.setVisibility(View.VISIBLE);
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        lineAdapter = new LineDetailAdapter();
        lineRecyclerView.setAdapter(lineAdapter);
        // A tap on a line starts the connection flow in line mode with no region.
        lineAdapter.setListener((item, position) -> startConnection(null, item, true, position));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkedRb = group.findViewById(checkedId);
        // The checked button's child index is both the LineSpaceTag value and the saved
        // "line_space" preference.
        int position = group.indexOfChild(checkedRb);
        LineSpaceTag spaceTag = LineSpaceTag.fromValue(position);
        applySpaceTag(spaceTag);
        sp.putInt("line_space", position);
        viewModel.getSearchEvent().setValue(new Object());
    }

    /**
     * The list is reused and refilled with the two types for the chosen space. The dedicated space
     * changes neither sharedType nor staticType, so the previous values stay in force.
     */
    public final void applySpaceTag(LineSpaceTag spaceTag) {
        if (lineTypes == null) {
            lineTypes = new ArrayList<>();
        } else {
            lineTypes.clear();
        }
        switch (spaceTag) {
            case STATIC_SPACE:
                // 静态空间
                if (memberType == 3) {
                    sharedType = LineSharedTypeEnum.Dedicated;
                } else {
                    sharedType = LineSharedTypeEnum.Shared;
                }
                staticType = LineStaticTypeEnum.Static;
                lineTypes.add(LineTypeEnum.STATIC_MIX_DIAL);
                lineTypes.add(LineTypeEnum.STATIC_LINE);
                break;
            case DYNAMIC_SPACE:
                // 动态空间
                if (memberType == 3) {
                    sharedType = LineSharedTypeEnum.Dedicated;
                } else {
                    sharedType = LineSharedTypeEnum.Shared;
                }
                staticType = LineStaticTypeEnum.Dynamic;
                lineTypes.add(LineTypeEnum.DYNAMIC_MIX_DIAL);
                lineTypes.add(LineTypeEnum.DYNAMIC_LINE);
                break;
            case DEDICATE_SPACE:
                // 专享空间
                lineTypes.add(LineTypeEnum.EXCLUSIVE_MIX_DIAL);
                lineTypes.add(LineTypeEnum.EXCLUSIVE_LINE);
                break;
            default:
                break;
        }
        lineTypeAdapter.setTypes(lineTypes);
    }

    /**
     * Region mode needs region and line mode needs line; otherwise the tap is ignored.
     */
    public final void startConnection(RegionInfoBean region, LineDetailInfoBean line, boolean isLine, int pos) {
        if (!isLine && region == null) return;
        if (isLine && line == null) return;
        // Member type 1 may not use dynamic lines.
        if (AppConfig.getMemberType() == 1 && line.getStaticType().getValue() == LineStaticTypeEnum.Dynamic.getValue()) {
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, "静态会员不能连接动态线路", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // Connection state is read at tap time, before the asynchronous detail check.
        StartVpnConfigs configs = buildVpnConfigs();
        if (isLine) {
            try {
                viewModel.loadLineDetail(line.getLineID(), result -> {// 检查是否正在拨号
                    onLineDetailLoaded(configs, isLine, line, region, result);
                });
            } catch (Exception e) {
                Log.e(className, "getLineDetailInfoById err:" + e.getMessage());
            }
        } else {
            // Region mode skips the line detail and dialing check.
            connectOrConfirm(configs, isLine, line, region);
        }
    }

    /**
     * errNum 0 connects unless the line is dialing. A missing outcome disconnects, and errNum 8 or
     * 9 calls reloginCheck; any other error does nothing.
     */
    private void onLineDetailLoaded(StartVpnConfigs configs, boolean isLine, LineDetailInfoBean line, RegionInfoBean region, GetIpLineDetailInfoBean detailInfoBean) {
        if (detailInfoBean.outCome != null && detailInfoBean.outCome.getErrNum() == 0) {
            if (detailInfoBean.ipLineDetailInfo.dialStatusType == LineDialStatusTypeEnum.Dialing.getValue()) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, R.string.is_dialing, Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Still only the connection state captured in startConnection decides between the
            // confirm dialog and a direct return.
            connectOrConfirm(configs, isLine, line, region);
        } else {
            if (detailInfoBean.outCome == null) {
                viewModel.stopVpn();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Toast.makeText(activity, "线路连接异常，断开连接", Toast.LENGTH_LONG).show();
                }
            } else if (detailInfoBean.outCome.getErrNum() == 8 || detailInfoBean.outCome.getErrNum() == 9) {
                viewModel.reloginCheck();
            }
        }
    }

    /**
     * With a live connection, the dialog shows the current server IP and the line or region name.
     * OK returns the choice with connect set to true, cancel only closes the dialog. With no
     * connection the choice is returned with connect set to false.
     */
    public final void connectOrConfirm(StartVpnConfigs configs, boolean isLine, LineDetailInfoBean line, RegionInfoBean region) {
        if (configs.isConnected) {//当前已有连接，先确认是否断开
            int content = isLine ? R.string.disconnect_dialog_content_line : R.string.disconnect_dialog_content_mix;
            String label = isLine ? line.getLineName() : region.getRegionName();
            DialogUtils.showConfirmDialog(getContext(),
                    R.string.disconnect_dialog_title,
                    content,
                    R.string.ok, R.string.cancel,
                    (dialog, action) -> onDisconnectConfirmed(isLine, region, line, dialog, action),
                    LinesSelectFragment::dismissDialog,
                    configs.getLineIp(), label);
        } else {
            returnSelectedLine(isLine, false, region, line);
        }
    }

    public final void onLineRequestResult(Integer errCode) {
        // A result of -1 retries the line load and keeps the loading dialog open; any other value
        // dismisses it after 300 ms, loads provinces and stamps "save_time" for the three-hour
        // check.
        if (errCode.equals(-1)) {
            viewModel.loadLinesInBackground();
            Toast.makeText(getContext(), "获取线路数据出错", Toast.LENGTH_LONG).show();
        } else {
            loadingDialog.delayDismiss(300);
            viewModel.loadProvinces();
            sp.putLong("save_time", System.currentTimeMillis());
        }
    }

    public final StartVpnConfigs buildVpnConfigs() {
        LineConnectStatus status = VpnManager.getInstance().getLineStatus();
        String serverIp = VpnManager.getInstance().getServerHost();
        StartVpnConfigs configs = new StartVpnConfigs();
        configs.setLineIp(serverIp);
        // Both STARTED and CONNECTED count as a live connection that needs confirming before it is
        // replaced.
        configs.isConnected = status == LineConnectStatus.STARTED || status == LineConnectStatus.CONNECTED;
        return configs;
    }

    /**
     * Scans the whole city list by exact name; a later duplicate name overrides an earlier one,
     * and -1 means no match.
     */
    public final int findCityCode(String name) {
        int cityCode = -1;
        int count = allRegions.size();
        for (int i = 0; i < count; i++) {
            String region = allRegions.get(i).getRegionName();
            if (region != null && region.equals(name)) {
                cityCode = allRegions.get(i).getRegionCode();
            }
        }
        return cityCode;
    }

    /**
     * Same exact-name scan over the province list, returning -1 when nothing matches.
     */
    public final int findProvinceCode(String name) {
        int provinceCode = -1;
        int count = provinceRegions.size();
        for (int i = 0; i < count; i++) {
            String region = provinceRegions.get(i).getRegionName();
            if (region != null && region.equals(name)) {
                provinceCode = provinceRegions.get(i).getRegionCode();
            }
        }
        return provinceCode;
    }

    /**
     * An out-of-range position falls back to the first city, for example position 5 with three
     * cities gives 0.
     */
    public final void selectCityAt(int position) {
        if (position >= allRegions.size()) {
            position = 0;
        }
        regionCode = allRegions.get(position).getRegionCode();
        viewModel.getSearchEvent().setValue(new Object());
    }

    private void onDisconnectConfirmed(boolean isLine, RegionInfoBean region, LineDetailInfoBean line, MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        returnSelectedLine(isLine, true, region, line);
    }

    /**
     * Line mode copies the line's type, IP, port, region, name and id. Region mode sends the
     * region with the suffix "混拨" on its name. The result is RESULT_OK with the configs under
     * "regionKey".
     */
    public final void returnSelectedLine(boolean isLine, boolean connect, RegionInfoBean region, LineDetailInfoBean line) {
        Intent intent = new Intent();
        StartVpnConfigs configs = new StartVpnConfigs();
        configs.setLine(isLine);
        configs.connectIme = connect;
        if (isLine) {
            configs.lineType = line.getStaticType().getValue();
            configs.setLineIp(line.getLineIP());
            configs.setServerPort(String.valueOf(line.getOpenVpnPort()));
            configs.setRegionCode(line.getRegionCode());
            configs.setRegionName(line.getRegionName());
            configs.setServerName(line.getLineName());
            configs.setServerPort(String.valueOf(line.getOpenVpnPort()));
            configs.setLineId(line.getLineID());
        } else {
            configs.setRegionCode(region.getRegionCode());
            configs.setRegionName(region.getRegionName() + "混拨");
            configs.setServerName(region.getLineName());
        }
        configs.isRefreshLine = refreshed;
        intent.putExtra("regionKey", configs);
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Log.e("error:", "getActivity return null!");
        }
    }

    /**
     * The dialog is not cancelable, so the user waits for the fetch, whose results return through
     * getSaveResultLiveData and getLineStatusLiveData.
     */
    public final void showLoadingDialog() {
        String loadingText = getResources().getString(R.string.getting_data);
        loadingDialog = (new XPopup.Builder(getContext()))
                .cancelable(false)
                .asLoading(loadingText)
                .show();
        // Starts the fetch chain: save result 1 loads the lines, and the line status then closes
        // this dialog through onLineRequestResult.
        viewModel.loadAllRegions(true);
    }

    /**
     * The contents are copied into the list the province adapter holds. The saved province
     * position is clamped to 0 when it is out of range, and that province's cities are then
     * loaded.
     */
    private void applyProvinces(List<RegionInfoBean> data) {
        if (data != null) {
            provinceRegions.clear();
            for (int i = 0; i < data.size(); i++) {
                provinceRegions.add(data.get(i));
            }
            provinceAdapter.setRegions(provinceRegions);
            int pos = sp.getInt("line_province", 0);
            if (pos >= provinceRegions.size()) {
                pos = 0;
            }
            viewModel.loadCities(provinceRegions.get(pos), false);
        }
    }

    /**
     * Stores the cities for findCityCode and selectCityAt, then selects the first one, which sets
     * regionCode and fires a search.
     */
    private void applyCities(List<RegionInfoBean> regionInfoBeans) {
        if (regionInfoBeans != null) {
            allRegions = regionInfoBeans;
            cityAdapter.setRegions(regionInfoBeans);
            selectCityAt(0);
        }
    }

    /**
     * Cancel action of the disconnect dialog: it only closes the dialog.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }
}
