/*
 * Backs the line-selection screen. It fetches regions and lines through the repository held in
 * model, stores them in the greenDAO region and line tables, and publishes results to the UI
 * through LiveData fields. loadAllLines fills the line table, and filterLines then runs every
 * search against that table rather than the server. Regions are looked up in tiers: first an
 * in-memory list, then the region table, then the server, and each success callback writes the
 * fetched rows back. This class sets lineStatusData and saveResultData to 1 on success and -1 on
 * failure.
 */
package app.lines;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;
import com.telbetix.marsip.api.bean.OutComeBean;
import com.telbetix.marsip.api.bean.vpnapi.GetIpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.GetPagedIpLineDetailInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetRegionLineInfoListBean;
import com.telbetix.marsip.api.bean.vpnapi.GetUserLoginReturnInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.IpLineDetailInfoBean;
import com.telbetix.marsip.api.bean.vpnapi.RegionLineInfoBean;
import com.telbetix.marsip.db.bean.LineDetailInfoBean;
import com.telbetix.marsip.db.bean.RegionInfoBean;
import com.telbetix.marsip.db.dao.LineDetailInfoBeanDao;
import com.telbetix.marsip.db.dao.RegionInfoBeanDao;
import com.telbetix.marsip.type.LineCategoryEnum;
import com.telbetix.marsip.type.LineISPTypeEnum;
import com.telbetix.marsip.type.LineSharedTypeEnum;
import com.telbetix.marsip.type.LineStaticTypeEnum;
import com.telbetix.marsip.type.NeedFilterTypeEnum;
import com.telbetix.marsip.type.SoftBrandTypeEnum;
import com.telbetix.marsip.vpn.VpnType;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

import app.callback.ApiCallback;
import app.callback.AppConfig;
import app.callback.ErrorCallback;
import app.db.holder.ProxyDatabase;
import prefs.SpHelper;
import model.RegionDataBean;
import app.core.ApiRepository;
import app.core.BrandConfig;
import dao.DaoSession;
import util.StringUtils;
import app.vpn.VpnManager;

/**
 * 选择线路界面相关的ViewModel
 */
public class LineViewModel extends BaseViewModel<ApiRepository> {

    /**
     * DAO for the cached line table: onIpLinesLoaded replaces its contents and filterLines queries
     * it.
     */
    public final LineDetailInfoBeanDao lineDao;
    /**
     * DAO for the region table, which holds both provinces (parent nodes) and cities; paths below
     * insert into it, upsert it or wipe and refill it.
     */
    public RegionInfoBeanDao regionDao;
    /**
     * Fetched by stopVpn on first use.
     */
    public VpnManager vpnManager;

    /**
     * 初始化
     */
    public LineViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
        // Both DAOs come from the one session returned by ProxyDatabase.getInstance, so they work
        // on the same database.
        DaoSession daoSession = ProxyDatabase.getInstance(application).getDaoSession();
        regionDao = daoSession.getRegionInfoBeanDao();
        lineDao = daoSession.getLineDetailInfoBeanDao();
    }

    //父级地区（省份）
    public List<RegionInfoBean> parentRegions;
    /**
     * Receives the province list from memory, the region table or the server; an empty list is
     * posted when the server reports an error.
     */
    public MutableLiveData<List<RegionInfoBean>> parentRegionsData = new MutableLiveData<>();
    //城市地区
    public MutableLiveData<List<RegionInfoBean>> regionsData = new MutableLiveData<>();
    //线路列表
    public MutableLiveData<LineDetailResult> lineListData = new MutableLiveData<>();
    //线路列表状态数据监听者
    public MutableLiveData<Integer> lineStatusData = new MutableLiveData<>();
    //保存结果数据监听者
    public MutableLiveData<Integer> saveResultData = new MutableLiveData<>();
    //按当前过滤条件重新查询线路的事件
    public MutableLiveData<Object> searchEvent = new MutableLiveData<>();
    //加载进度
    public MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    //重新登录数据
    public MutableLiveData<Boolean> reloginData = new MutableLiveData<>();
    //加载城市数据
    public MutableLiveData<Boolean> cityLoadingData = new MutableLiveData<>();
    /**
     * Cities last shown, tied to lastRegionName; loadCities returns them without a query when the
     * same name is asked for again, and clears them when the name changes.
     */
    public List<RegionInfoBean> cityRegions;

    //线路列表，获取所有线路时作为临时变量
    public ArrayList<LineDetailInfoBean> lineList = new ArrayList<>();
    //最后一次获取的城市地区名
    public String lastRegionName;
    /**
     * Total from the server's paging info on the last successful line load; it can differ from the
     * number of lines kept, because lines with a nonzero recommendedLevel are dropped.
     */
    public int totalRecordCount = 0;

    //获取地区信息错误处理
    private class LoadAllRegionsErrorCallback implements ErrorCallback {

        @Override
        public void onError(@NonNull Throwable throwable) {
            // Posts -1, the same value saveRegions uses for an empty result, so observers treat a
            // failed request and an empty one alike.
            saveResultData.setValue(-1);
            throwable.printStackTrace();
            Log.e("onError", "获取城市区域信息异常：" + throwable.getMessage());
        }
    }

    //重新登录错误处理
    private class CheckReloginErrorCallback implements ErrorCallback {
        @Override
        public void onError(@NonNull Throwable throwable) {
            // Failure is only logged; no LiveData field changes.
            throwable.printStackTrace();
            Log.e("onError", "获取线路界面重新登录异常：" + throwable.getMessage());
        }
    }

    public void loadAllRegions(boolean isVip) {
        // Fetches every region; saveRegions replaces the region table with the result and reports
        // through saveResultData.
        model.getAllRegions(
                isVip,
                //获取所有地区信息数据成功回调
                this::saveRegions,
                //获取所有地区信息失败回调
                new LoadAllRegionsErrorCallback()
        );
    }

    /**
     * 自动登录回调
     * @param getUserLoginReturnInfoBean
     */
    public static void checkLoginResult(GetUserLoginReturnInfoBean getUserLoginReturnInfoBean) {
        // Only logs the outcome. Login counts as failed when the bean, its outCome or
        // userLoginReturnInfo is null, or when the error number is nonzero. Being static, it
        // touches no instance state.
        if (getUserLoginReturnInfoBean == null ||
                getUserLoginReturnInfoBean.outCome == null ||
                getUserLoginReturnInfoBean.outCome.getErrNum() != 0 ||
                getUserLoginReturnInfoBean.userLoginReturnInfo == null) {
            Log.e("", "LoginAngrent fail=========");
        } else {
            Log.e("", "LoginAngrent success=========");
        }
    }

    /**
     * 获取到所有线路时调用，保存获取的所有线路到数据库
     * @param getPagedIpLineDetailInfoListBean 返回数据
     */
    private void onIpLinesLoaded(GetPagedIpLineDetailInfoListBean getPagedIpLineDetailInfoListBean) {
        // A null outCome is treated as a connection failure and handled in the else branch, as is
        // any nonzero error number.
        if (getPagedIpLineDetailInfoListBean.outCome != null && getPagedIpLineDetailInfoListBean.outCome.getErrNum() == 0) {
            List<IpLineDetailInfoBean> allLines = getPagedIpLineDetailInfoListBean.ipLineDetailInfoList;
            if (allLines == null) {
                lineStatusData.postValue(-1);
                return;
            }
            // Recorded before the empty check, so an empty page still updates the total.
            totalRecordCount = getPagedIpLineDetailInfoListBean.pagedInfo.totalRecordCount;
            if (!(allLines != null && allLines.size() != 0)) {
                lineStatusData.postValue(-1);
                return;
            }
            for (int i = 0; i < allLines.size(); i++) {
                IpLineDetailInfoBean oneLine = allLines.get(i);
                // Only lines with recommendedLevel 0 are kept; a line at any other level never
                // reaches the table or the list.
                if (oneLine.recommendedLevel != 0) {
                    continue;
                }
                LineDetailInfoBean item = new LineDetailInfoBean();
                item.setLineID(oneLine.lineID);
                item.setLineIP(maskIp(oneLine.lineIP));//隐藏IP地址的第三段
                item.setLineName(oneLine.lineName);
                item.setRegionCode(oneLine.regionCode);
                item.setIspType(LineISPTypeEnum.fromValue(oneLine.ispType));
                item.setLineCategory(LineCategoryEnum.fromValue(oneLine.lineCategory));
                item.setStaticType(LineStaticTypeEnum.fromValue(oneLine.staticType));
                item.setSharedType(LineSharedTypeEnum.fromValue(oneLine.sharedType));
                item.setOpenVpnPort(oneLine.openVpnPort);
                item.setUpBandwidthLimit(oneLine.upBandwidth);//录入上行带宽限制
                item.setRegionName(oneLine.regionName);
                // Appends to lineList, which loadAllLines replaces with a new list before each
                // request, so repeated loads do not pile up.
                lineList.add(item);
            }
            //转换后的线路保存到内存列表中，并且也写入数据库
            lineDao.deleteAll();
            // The table was just cleared, so after this insert it holds only the lines kept from
            // this response, and filterLines searches only those.
            lineDao.insertOrReplaceInTx(lineList);
            // The whole list is published at once; if every line was skipped, an empty list is
            // published and status still becomes 1 for member types other than 3.
            lineListData.setValue(new LineDetailResult(lineList));
            // Status 1 is set for every member type but 3, whose status the fragment sets itself
            // once the list is in.
            if (AppConfig.getMemberType() != 3){
                lineStatusData.postValue(1);
            }
        } else {
            // Without an outCome there is no server message, so a fixed text is logged.
            String errMsg = getPagedIpLineDetailInfoListBean.outCome == null ? "connect err!" : getPagedIpLineDetailInfoListBean.outCome.getErrMsg();
            Log.e(className, "onRequest all lines Error: " + errMsg);
            lineStatusData.postValue(-1);
        }
    }

    /**
     * 获取到所有地区信息时调用，保存所有地区到数据库
     * @param allRegions 返回数据
     */
    private void saveRegions(List allRegions) {
        // allRegions is a raw List and each element is cast to RegionDataBean, so an element of
        // any other type throws ClassCastException.
        if (allRegions != null && allRegions.size() > 0) {
            int length = allRegions.size();
            List<RegionInfoBean> pRegions = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                RegionDataBean pBean = (RegionDataBean)allRegions.get(i);
                RegionInfoBean pInfo = new RegionInfoBean(pBean.getRegionCode(), pBean.getRegionName(), pBean.getLineQtyInRegion(), pBean.getIpResTotalQty());
                pInfo.setIsParentNode(pBean.isParentNode());
                pInfo.setParentName(pBean.getParentName());
                pInfo.setParentCode(pBean.getParentCode());
                pRegions.add(pInfo);
            }

            // Clears the whole table first, so anything stored earlier, such as cities written by
            // onCityRegionsLoaded, is gone and only this response remains.
            regionDao.deleteAll();
            regionDao.insertOrReplaceInTx(pRegions);

            // 1 signals success; a null or empty list posts -1 instead.
            saveResultData.setValue(1);
        } else {
            saveResultData.setValue(-1);
        }
    }

    /**
     * 获取到城市数据时调用，保存城市数据到数据库
     * @param parentRegionName 当前选中的省份名
     * @param parentRegionCode 当前选中的省份代码
     * @param getRegionLineInfoListBean    返回数据
     */
    private void onCityRegionsLoaded(String parentRegionName, int parentRegionCode, GetRegionLineInfoListBean getRegionLineInfoListBean) {
        if (getRegionLineInfoListBean.outCome != null && getRegionLineInfoListBean.outCome.getErrNum() == 0) {
            if (getRegionLineInfoListBean.regionLineInfoList != null) {
                int length = getRegionLineInfoListBean.regionLineInfoList.size();
                if (getRegionLineInfoListBean.regionLineInfoList != null && length > 0) {
                    // A first entry named "所有" stands for the whole province, so it is renamed to
                    // the province name before it is stored and shown.
                    if (getRegionLineInfoListBean.regionLineInfoList.get(0).regionName.equals("所有")) {
                        getRegionLineInfoListBean.regionLineInfoList.get(0).setRegionName(parentRegionName);
                    }
                    List<RegionInfoBean> cRegions = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        RegionLineInfoBean cBean = getRegionLineInfoListBean.regionLineInfoList.get(i);
                        RegionInfoBean region = new RegionInfoBean(cBean.regionCode, cBean.regionName, cBean.lineQtyInRegion, cBean.ipResTotalQty);
                        region.setParentCode(parentRegionCode);
                        region.setParentName(parentRegionName);
                        region.setIsParentNode(false);
                        cRegions.add(region);
                    }
                    // Upserts without clearing, so cities of other provinces already in the table
                    // stay.
                    regionDao.insertOrReplaceInTx(cRegions);
                    // Cached for loadCities, which set lastRegionName to this province before
                    // making the request.
                    cityRegions = cRegions;
                    regionsData.setValue(cRegions);
                }
            } else {
                // A null list only shows a toast and regionsData is not updated; an empty list
                // likewise emits nothing.
                Toast.makeText(getApplication(), "未知错误，服务端regionLineInfoList返回null值", Toast.LENGTH_LONG).show();
            }
        } else {
            String errMsg = getRegionLineInfoListBean.outCome == null ? "connect err" : getRegionLineInfoListBean.outCome.getErrMsg();
            Toast.makeText(getApplication(), errMsg, Toast.LENGTH_SHORT).show();
            // An empty list lets the observer clear its city view after a server error.
            regionsData.setValue(new ArrayList<>());
        }
    }


    /**
     * 当获取到省份数据时
     * @param getRegionLineInfoListBean    返回数据
     */
    private void onProvinceRegionsLoaded(GetRegionLineInfoListBean getRegionLineInfoListBean) {
        if (getRegionLineInfoListBean.outCome != null && getRegionLineInfoListBean.outCome.getErrNum() == 0) {
            if (getRegionLineInfoListBean.regionLineInfoList != null) {
                int length = getRegionLineInfoListBean.regionLineInfoList.size();
                if (length > 0) {
                    List<RegionInfoBean> pRegions = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        RegionLineInfoBean pBean = getRegionLineInfoListBean.regionLineInfoList.get(i);
                        RegionInfoBean region = new RegionInfoBean(pBean.regionCode, pBean.regionName, pBean.lineQtyInRegion, pBean.ipResTotalQty);
                        // Marked as parent nodes so that loadProvinces can find them in the table
                        // later, subject also to its ParentCode 0 condition.
                        region.setIsParentNode(true);
                        pRegions.add(region);
                        Log.e("获取3", region.getRegionName() + "---" + region.getParentName());
                    }
                    // Cached in memory so the next loadProvinces call returns without a query; an
                    // empty response leaves parentRegions unchanged and emits nothing.
                    parentRegions = pRegions;
                    parentRegionsData.setValue(pRegions);
                    regionDao.insertOrReplaceInTx(pRegions);
                }
            } else {
                Toast.makeText(getApplication(), "未知错误，服务端返回null的regionLineInfoList", Toast.LENGTH_LONG).show();
            }
        } else {
            String errMsg = getRegionLineInfoListBean.outCome == null ? "connect err" : getRegionLineInfoListBean.outCome.getErrMsg();
            Toast.makeText(getApplication(), errMsg, Toast.LENGTH_SHORT).show();
            // An empty list signals the error to observers.
            parentRegionsData.setValue(new ArrayList<>());

        }
    }

    /**
     * 获取省级行政地区列表（仅包含省份）
     */
    public void loadProvinces() {
        //如果已经加载过了
        if (parentRegions != null && parentRegions.size() > 0) {
            // First tier: the list already held in memory.
            parentRegionsData.setValue(parentRegions);
            return;
        }
        //尝试读取
        List<RegionInfoBean> temp = regionDao.queryBuilder().where(
                RegionInfoBeanDao.Properties.IsParentNode.eq(true),
                RegionInfoBeanDao.Properties.ParentCode.eq(0)
        ).orderAsc(RegionInfoBeanDao.Properties.RegionCode).build().list();
        // Second tier: parent rows with parent code 0, in ascending code order.
        if (temp != null && temp.size() > 0) {
            parentRegions = temp;
            parentRegionsData.setValue(temp);
            return;
        }
        // Third tier: the server, whose result onProvinceRegionsLoaded caches and stores.
        model.getProvinces(
                true,
                //获取省份数据成功回调
                this::onProvinceRegionsLoaded,
                //获取省份数据失败方法
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Shows a toast, but parentRegionsData is left untouched.
                        String errMsg = "获取省份区域信息异常：" + throwable.getMessage();
                        Toast.makeText(getApplication(), errMsg, Toast.LENGTH_LONG).show();
                        Log.e("onError", errMsg);
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 过滤指定条件的线路列表
     * @param lineStatic    线路动静态类型枚举值
     * @param sharedType    线路拨号类型
     * @param category      线路分类类型
     * @param regionCode    线路所在地区代码
     * @param lineISPType   线路运营商类型
     * @param neverBought   是否过滤用户已购买过线路枚举值
     * @param minuteDelay   线路时延
     * @param needZombie    是否需要僵尸线路
     * @param keyWord       关键词搜索
     */
    public void filterLines(LineStaticTypeEnum lineStatic, LineSharedTypeEnum sharedType, LineCategoryEnum category, int regionCode,
                            LineISPTypeEnum lineISPType, NeedFilterTypeEnum neverBought, int minuteDelay,
                            NeedFilterTypeEnum needZombie, String keyWord) {
        try {
            // Each where call below adds a condition that greenDAO joins with AND, so only lines
            // meeting every active filter match; a None or NoNeed value skips that filter.
            QueryBuilder<LineDetailInfoBean> query = lineDao.queryBuilder();
            //添加线路所在地区过滤
            if (regionCode > 0) {
                // A region code of 0 or below means no region filter.
                query.where(regionCodeCondition(regionCode));
            }
            //添加静态类型过滤
            if (lineStatic != LineStaticTypeEnum.None) {
                query.where(LineDetailInfoBeanDao.Properties.StaticType.eq(lineStatic.getValue()));
            }
            //添加线路拨号类型过滤
            if (sharedType != LineSharedTypeEnum.None) {
                query.where(LineDetailInfoBeanDao.Properties.SharedType.eq(sharedType.getValue()));
            }
            //添加线路分类类型过滤
            if (category != LineCategoryEnum.None) {
                query.where(LineDetailInfoBeanDao.Properties.LineCategory.eq(category.getValue()));
            }
            //添加运营商过滤
            if (lineISPType != LineISPTypeEnum.None) {
                query.where(LineDetailInfoBeanDao.Properties.IspType.eq(lineISPType.getValue()));
            }
            //添加是否过滤已购买线路过滤
            if (neverBought != NeedFilterTypeEnum.NoNeed) {
                query.where(LineDetailInfoBeanDao.Properties.BeBoughtStatus.eq(neverBought.getValue()));
            }
            //添加是否需要僵尸线路过滤
            if (needZombie != NeedFilterTypeEnum.NoNeed) {
                query.where(LineDetailInfoBeanDao.Properties.ZombieStatus.eq(needZombie.getValue()));
            }
            //添加关键词搜索过滤
            if (!StringUtils.isEmpty(keyWord)) {
                // Wildcards on both sides match the keyword anywhere in the line name.
                query.where(LineDetailInfoBeanDao.Properties.LineName.like("%" + keyWord + "%"));
            }
            // Runs against the local line table only; no server request is made.
            List<LineDetailInfoBean> matchedLines = query.list();

            // With no region filter and no match, nothing is emitted and observers keep the
            // previous list.
            if (matchedLines != null && matchedLines.size() > 0) {
                lineListData.setValue(new LineDetailResult(matchedLines));
            } else {
                //如果地区没找到线路，就显示无线路
                if (regionCode > 0) {
                    List<LineDetailInfoBean> noLineList = new ArrayList<>();
                    // The placeholder row has no ID or IP, only a name saying which type is
                    // missing; for any lineStatic other than Static or Dynamic the posted list is
                    // empty.
                    if (lineStatic == LineStaticTypeEnum.Static) {
                        LineDetailInfoBean noItem = new LineDetailInfoBean();
                        noItem.setLineName("无静态线路");
                        noLineList.add(noItem);
                    } else if (lineStatic == LineStaticTypeEnum.Dynamic) {
                        LineDetailInfoBean noItem = new LineDetailInfoBean();
                        noItem.setLineName("无动态线路");
                        noLineList.add(noItem);
                    }
                    lineListData.setValue(new LineDetailResult(noLineList));
                }
            }
        } catch (Exception ex) {
            // Any query error is only printed; no LiveData changes.
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏IP地址的第三段
     * @param ip 要处理的ip地址
     * @return 返回处理的地址结果
     */
    public final String maskIp(String ip) {
        // Null or empty input is returned as is.
        if (StringUtils.isEmpty(ip)) {
            return ip;
        }
        String[] arr = ip.split("\\.");
        if (arr != null && arr.length == 4) {
            arr[2] = "***";
            ip = arr[0] + "." + arr[1] + "." + arr[2] + "." + arr[3];
        }
        return ip;
    }

    /**
     * 线路地区代码查询条件，全国下的父级地区按地区代码范围查询，其余直接进行地区代码等于查询
     * @param regionCode 当前地区代码
     * @return 返回查询条件
     */
    public final WhereCondition regionCodeCondition(int regionCode) {
        // The range query applies only when this code belongs to a parent-node region whose parent
        // name is "全国".
        RegionInfoBean currentRegion = regionDao.queryBuilder().where(
                RegionInfoBeanDao.Properties.IsParentNode.eq(true),
                RegionInfoBeanDao.Properties.RegionCode.eq(regionCode),
                RegionInfoBeanDao.Properties.ParentName.eq("全国")
        ).build().unique();

        WhereCondition whereCondition;
        //选中父级地区时，按地区代码范围查询
        if (currentRegion != null && String.valueOf(regionCode).length() > 3) {
            // Example: code 110000 has 6 digits, so baseCode is 3, base is 9 × 10^3 = 9000 and the
            // range is 110000 to 119000 inclusive. Codes of 3 or fewer digits, and codes that are
            // not such parents, use equality.
            int baseCode = String.valueOf(regionCode).length() - 3;
            double base = Math.pow(10, baseCode) * 9;
            whereCondition = LineDetailInfoBeanDao.Properties.RegionCode.between(
                    regionCode,
                    (int) (regionCode + base)
            );
        } else {
            whereCondition = LineDetailInfoBeanDao.Properties.RegionCode.eq(regionCode);
        }
        return whereCondition;
    }

    /**
     * 读取线路对应的区域信息
     * @param allLines 所有符合条件的线路
     */
    public void loadRegionsForLines(List<LineDetailInfoBean> allLines) {
        // Gathers the province and city rows that the given lines fall under, then makes them the
        // whole region table.
        List<Integer> allCachedRegion = new ArrayList<>();
        List<RegionInfoBean> regions = new ArrayList<>();
        for (LineDetailInfoBean one : allLines) {
            try {
                // Derives two ancestor codes from the leading digits: for 110105 the province is
                // 11 × 10000 = 110000 and the city is 1101 × 100 = 110100. A code shorter than 4
                // digits makes substring throw, and the empty catch skips that line.
                String code = Integer.toString(one.getRegionCode());
                String pCode = code.substring(0, 2);
                String cCode = code.substring(0, 4);
                int pCodeValue = Integer.parseInt(pCode) * 10000;
                int cCodeValue = Integer.parseInt(cCode) * 100;
                // allCachedRegion records the codes already seen, so each province and city is
                // queried once; the branch below asks only for codes not seen before.
                boolean hasPlace = allCachedRegion.contains(pCodeValue);
                if (!hasPlace) {
                    allCachedRegion.add(pCodeValue);
                }
                boolean hasCity = allCachedRegion.contains(cCodeValue);
                if (!hasCity) {
                    allCachedRegion.add(cCodeValue);
                }
                QueryBuilder<RegionInfoBean> query = null;
                if (!hasPlace && !hasCity) {
                    query = regionDao.queryBuilder().whereOr(
                            RegionInfoBeanDao.Properties.RegionCode.eq(pCodeValue),
                            RegionInfoBeanDao.Properties.RegionCode.eq(cCodeValue)
                    ).orderAsc(RegionInfoBeanDao.Properties.RegionCode);
                } else if (!hasPlace) {
                    query = regionDao.queryBuilder().where(
                            RegionInfoBeanDao.Properties.RegionCode.eq(pCodeValue)
                    ).orderAsc(RegionInfoBeanDao.Properties.RegionCode);
                } else if (!hasCity) {
                    query = regionDao.queryBuilder().where(
                            RegionInfoBeanDao.Properties.RegionCode.eq(cCodeValue)
                    ).orderAsc(RegionInfoBeanDao.Properties.RegionCode);
                }

                // query stays null when both codes were already seen.
                if (query != null) {
                    List<RegionInfoBean> r = query.list();
                    if (r.size() > 0) {
                        regions.addAll(r);
                    }
                }
            } catch (Exception ex) {
            }
        }
        //数据库更新数据
        if (regions.size() > 0) {
            // Replaces the whole region table with only the regions tied to these lines; when none
            // were found, the table is kept as it was.
            regionDao.deleteAll();
            regionDao.insertOrReplaceInTx(regions);
        }
    }

    /**
     * 重新登录
     */
    public void reloginCheck() {
        String userName = AppConfig.getUserName();
        String password = AppConfig.getPassword();
        // loginRecycle is read from the "ip_proxy_sp" preferences and is false when never stored.
        boolean loginRecycle = SpHelper.getInstance("ip_proxy_sp").getBoolean("loginRecycle", false);
        SoftBrandTypeEnum brandTypeEnum = BrandConfig.getBrandType();
        // The result goes only to checkLoginResult, which logs it; reloginData is not set on this
        // path.
        model.login(
                userName,
                password,
                brandTypeEnum,
                loginRecycle,
                LineViewModel::checkLoginResult,
                new CheckReloginErrorCallback()
        );
    }

    /**
     * 停止vpn服务
     */
    public void stopVpn() {

        // The manager is fetched on first use and kept in the field for later calls.
        if (vpnManager == null) {
            vpnManager = VpnManager.getInstance();
        }
        vpnManager.stopVpn(VpnType.V2RAY);
    }

    /**
     * 后台线程读取所有线路
     */
    public void loadLinesInBackground() {
        // Each call starts a new plain thread that runs loadAllLines.
        new Thread(() -> loadAllLines()).start();
    }

    /**
     * 请求获取城市列表
     * @param selectedRegion    当前选中的地区信息
     * @param isVip             是否VIP
     */
    public void loadCities(RegionInfoBean selectedRegion, boolean isVip) {
        String regionName = selectedRegion.getRegionName();
        // The cache is used only when cities are held and the same region name is selected again;
        // otherwise it is dropped below.
        if (cityRegions != null && cityRegions.size() > 0 && lastRegionName != null && lastRegionName.equals(regionName)) {
            regionsData.setValue(cityRegions);
            return;
        }
        // lastRegionName is updated before the "国" check, so a name containing "国" stops here and
        // posts nothing. The cities held so far belong to the previous name.
        lastRegionName = regionName;
        cityRegions = null;
        if (regionName.contains("国")) {
            return;
        }
        // regionName and regionCode are captured so that onCityRegionsLoaded can tag each city
        // with its province.
        int regionCode = selectedRegion.getRegionCode();
        //再读数据库
        List<RegionInfoBean> cRegions = regionDao.queryBuilder().where(
                RegionInfoBeanDao.Properties.ParentCode.eq(regionCode)
        ).orderAsc(RegionInfoBeanDao.Properties.RegionCode).list();
        // Users who are not VIP get the stored cities when any exist; VIP users always go to the
        // server.
        if (!isVip && cRegions != null && cRegions.size() > 0) {
            cityRegions = cRegions;
            regionsData.setValue(cRegions);
            return;
        }
        //最后再去服务端取
        model.getCities(
                regionName,
                true,
                //获取市级信息成功回调
                regions -> onCityRegionsLoaded(regionName, regionCode, regions),
                //获取市级信息失败回调
                new ErrorCallback() {
                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // Shows a toast; regionsData is not updated, and cityRegions stays null
                        // from the reset above.
                        String errMsg = "获取城市区域信息异常：" + throwable.getMessage();
                        Toast.makeText(getApplication(), errMsg, Toast.LENGTH_LONG).show();
                        Log.e("onError", errMsg);
                        throwable.printStackTrace();
                    }
                }
        );
    }

    /**
     * 获取所有线路
     */
    private void loadAllLines() {
        // A new list is assigned before each request because onIpLinesLoaded appends to it.
        lineList = new ArrayList<>();
        // Success goes to onIpLinesLoaded; failure goes to LoadAllLinesErrorCallback, which posts
        // -1 to lineStatusData.
        model.loadPagedLineDetails(
                50000,
                //获取所有线路数据成功回调
                this::onIpLinesLoaded,
                //获取所有线路失败回调
                new LoadAllLinesErrorCallback(this)
        );
    }

    public MutableLiveData<Integer> getLineStatusLiveData() {
        return lineStatusData;
    }

    public MutableLiveData<Integer> getSaveResultLiveData() {
        return saveResultData;
    }

    /**
     * 根据选中的线路ID，请求获取系统中线路具体配置数据
     * @param lineID             线路ID
     * @param loadDetailCallback 加载数据回调接口
     */
    public void loadLineDetail(Long lineID, ApiCallback<GetIpLineDetailInfoBean> loadDetailCallback) {
        // Success is passed straight to the caller's callback; on failure the error is only logged
        // and the caller's callback is never called.
        model.loadLineDetail(lineID, loadDetailCallback, new ErrorCallback() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                throwable.printStackTrace();
                Log.e("onError", "获取线路详情异常：" + throwable.getMessage());
            }
        });
    }

    public MutableLiveData<LineDetailResult> getLineListLiveData() {
        return lineListData;
    }

    public MutableLiveData<List<RegionInfoBean>> getParentRegionsLiveData() {
        return parentRegionsData;
    }

    public void setLineStatus(int status) {
        // postValue lets a caller on any thread set the status; observers receive it later on the
        // main thread.
        lineStatusData.postValue(status);
    }

    public MutableLiveData<List<RegionInfoBean>> getRegionsLiveData() {
        return regionsData;
    }

    public MutableLiveData<Object> getSearchEvent() {
        return searchEvent;
    }
}
