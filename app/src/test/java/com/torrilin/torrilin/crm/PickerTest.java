/*
 * Runs each picker from the new-project form, opened from the 工程 list, then submits the form and
 * checks what the store holds. Province, city, dictionary and store pickers are driven with pick
 * or by tapping a row. The work-type picker takes several rows and needs btn_confirm. The saved
 * project keeps codes rather than labels. The second test checks that a dictionary picker will not
 * confirm with nothing selected.
 */
package com.torrilin.torrilin.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.torrilin.torrilin.R;
import com.torrilin.torrilin.ui.project.ProjectCreateActivtity;
import com.torrilin.torrilin.ui.project.ProjectListActivtity;

import org.junit.Test;

/** The pickers the CRM forms use (dictionaries, province and city, work types, store), on the new-project form. */
public class PickerTest extends CrmTest {

    @Test
    public void formTakesEachPickersChoice() {
        ProjectCreateActivtity form = openProjectForm();
        fill(form, R.id.project_name, "南京江宁仓库");

        pick(form, R.id.province, R.id.layout_main_item, "江苏省");
        click(form, R.id.city);
        Activity cities = next(form);
        RecyclerView cityRows = (RecyclerView) cities.findViewById(R.id.recycler_view);
        // The city picker offers only the cities of the province picked before it: for 江苏省 that is
        // two rows, 南京市 and 苏州市.
        waitFor("江苏 cities", () -> count(cityRows) == 2);
        assertTrue(rowOf(cityRows, "南京市") >= 0 && rowOf(cityRows, "苏州市") >= 0);
        tapRow(cityRows, rowOf(cityRows, "南京市"), R.id.layout_main_item);
        assertEquals("南京市", item(form, R.id.city));
        // Changing the province clears the city to "", so the city has to be picked again after
        // returning to 江苏省.
        pick(form, R.id.province, R.id.layout_main_item, "上海市");
        assertEquals("", item(form, R.id.city));
        pick(form, R.id.province, R.id.layout_main_item, "江苏省");
        pick(form, R.id.city, R.id.layout_main_item, "南京市");

        pick(form, R.id.info_source, R.id.layout_main_item, "网络");
        pick(form, R.id.project_status, R.id.layout_main_item, "筹建");
        pick(form, R.id.project_type, R.id.layout_main_item, "厂房");
        // layout_architecture is stored as contractStructure, which is checked after submit.
        pick(form, R.id.layout_architecture, R.id.layout_main_item, "合伙人");
        assertEquals("网络", item(form, R.id.info_source));
        assertEquals("筹建", item(form, R.id.project_status));
        assertEquals("厂房", item(form, R.id.project_type));

        click(form, R.id.work_type);
        Activity works = next(form);
        RecyclerView workRows = (RecyclerView) works.findViewById(R.id.recycler_view);
        waitFor("work types", () -> count(workRows) == 4);
        tapRow(workRows, rowOf(workRows, "幕墙"), R.id.layout_main_item);
        click(works, R.id.btn_confirm);
        assertEquals("幕墙", item(form, R.id.work_type));
        click(form, R.id.work_type);
        Activity again = next(form);
        RecyclerView againRows = (RecyclerView) again.findViewById(R.id.recycler_view);
        waitFor("work types", () -> count(againRows) == 4);
        // Reopening the work-type picker keeps the earlier choice ticked: 幕墙 is checked and 钢结构 is
        // not.
        assertTrue(((CheckBox) row(againRows, rowOf(againRows, "幕墙"), R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) row(againRows, rowOf(againRows, "钢结构"), R.id.checkbox)).isChecked());
        // toolbar_choice selects all four rows. The form then joins them with commas in row order,
        // and the store gets "1,2,3,4".
        click(again, R.id.toolbar_choice);
        click(again, R.id.btn_confirm);
        assertEquals("钢结构,幕墙,机电,装修", item(form, R.id.work_type));

        click(form, R.id.layout_store);
        Activity stores = next(form);
        RecyclerView storeRows = (RecyclerView) stores.findViewById(R.id.recycler_view);
        waitFor("stores", () -> rowOf(storeRows, "上海闵行店") >= 0);
        tapRow(storeRows, rowOf(storeRows, "上海闵行店"), R.id.layout_main_item);
        // The store picker's result is delivered by hand before the field is read.
        deliverResult(form, stores);
        assertEquals("上海闵行店", item(form, R.id.layout_store));

        fill(form, R.id.et_desp, "南京市江宁区科学园");
        click(form, R.id.tv_submit);
        waitFor("created", form::isFinishing);
        JsonObject p = server.store().find("projects", "projectName", "南京江宁仓库");
        // Each label is saved as its code: 江苏省 320000, 南京市 320100, 网络 3, 筹建 2, 厂房 1, 合伙人 1 and
        // 上海闵行店 ST002.
        assertEquals("320000", p.get("province").getAsString());
        assertEquals("320100", p.get("city").getAsString());
        assertEquals("3", p.get("infoSources").getAsString());
        assertEquals("2", p.get("projectStatus").getAsString());
        assertEquals("1", p.get("projectType").getAsString());
        assertEquals("1", p.get("contractStructure").getAsString());
        assertEquals("1,2,3,4", p.get("workType").getAsString());
        assertEquals("ST002", p.get("storeCode").getAsString());
    }

    @Test
    public void dictionaryPickerNeedsAChoiceToConfirm() {
        ProjectCreateActivtity form = openProjectForm();
        click(form, R.id.project_type);
        Activity types = next(form);
        RecyclerView rows = (RecyclerView) types.findViewById(R.id.recycler_view);
        waitFor("types", () -> count(rows) == 3);
        click(types, R.id.btn_confirm);
        // Confirming with nothing chosen shows 请选择选项, keeps the picker open and leaves the form
        // field empty.
        assertEquals("请选择选项", lastToast());
        assertFalse(types.isFinishing());
        assertEquals("", item(form, R.id.project_type));
    }

    private ProjectCreateActivtity openProjectForm() {
        // Opens the 工程 list and taps its create icon; the form returned is the screen that the
        // list started.
        ProjectListActivtity list = openFunction("工程");
        click(list, R.id.iv_contact_create);
        return next(list);
    }
}
