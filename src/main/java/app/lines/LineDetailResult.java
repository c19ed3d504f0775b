/*
 * Carries either a list of line detail beans for the fragment's line list or an error message,
 * which the observer shows as a toast instead when it is non-null.
 */
package app.lines;

import com.telbetix.marsip.db.bean.LineDetailInfoBean;

import java.util.List;

public class LineDetailResult {
    public String errorMsg;
    public List<LineDetailInfoBean> lineDetailInfos;

    public LineDetailResult(List<LineDetailInfoBean> lineDetailInfos) {
        this.lineDetailInfos = lineDetailInfos;
    }

    public List<LineDetailInfoBean> getLineDetailInfos() {
        return lineDetailInfos;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
