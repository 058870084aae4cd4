/*
 * Holds a product's attribute set as thirteen separately typed slots, each an attribute record of
 * five strings: id, name, value, unit and type. The nested record classes are identical in shape
 * and differ only in name, so the slot a record lives in is fixed by its type. Data enters each
 * slot only through its setter and leaves through the matching getter, with no parsing, checks or
 * defaults in between. Slots that are never set stay null, and setters may be called in any order
 * or not at all.
 */
package com.torrilin.torrilin.entity.element;

import java.io.Serializable;

/**
 * Serializing a ProductInfo only works because every nested record class it stores also implements
 * Serializable; a slot typed with a non-serializable class would make writing the whole object
 * throw NotSerializableException. No serialVersionUID is declared, so the runtime derives one from
 * the class shape, and adding, removing or retyping members breaks reading back copies serialized
 * before the change.
 */
public class ProductInfo implements Serializable{

    /**
     * Field names keep the upper-case, underscore spelling used by the accessors; default
     * serialization records field names, so renaming a field changes the serialized form even if
     * its accessors stay the same. The record types are not assignable to one another, so moving
     * data from one slot to another means copying the five strings across.
     */
    private EXTENSIONBean EXTENSION;
    private QADPERIODBean QAD_PERIOD;
    private QADSTARTTIMEBean QAD_START_TIME;
    private BRANDBean BRAND;
    private WORKHOURSBean WORK_HOURS;
    private REDIUSBean REDIUS;
    private HIGHBean HIGH;
    private LOADBean LOAD;
    private SHIGHBean SHIGH;
    private SIZEBean SIZE;
    private GPSBean GPS;
    private LWHBean LWH;
    private WEIGHTBean WEIGHT;

    /**
     * Setters store the reference as given, with no null check or copy; passing null clears the
     * slot, and later changes made on the passed record through its own setters are seen by this
     * product.
     */
    public void setBRAND(BRANDBean BRAND) {
        this.BRAND = BRAND;
    }

    public void setEXTENSION(EXTENSIONBean EXTENSION) {
        this.EXTENSION = EXTENSION;
    }

    public void setGPS(GPSBean GPS) {
        this.GPS = GPS;
    }

    public void setHIGH(HIGHBean HIGH) {
        this.HIGH = HIGH;
    }

    public void setLOAD(LOADBean LOAD) {
        this.LOAD = LOAD;
    }

    public void setLWH(LWHBean LWH) {
        this.LWH = LWH;
    }

    public void setQAD_PERIOD(QADPERIODBean QAD_PERIOD) {
        this.QAD_PERIOD = QAD_PERIOD;
    }

    public void setQAD_START_TIME(QADSTARTTIMEBean QAD_START_TIME) {
        this.QAD_START_TIME = QAD_START_TIME;
    }

    public void setREDIUS(REDIUSBean REDIUS) {
        this.REDIUS = REDIUS;
    }

    public void setSHIGH(SHIGHBean SHIGH) {
        this.SHIGH = SHIGH;
    }

    public void setSIZE(SIZEBean SIZE) {
        this.SIZE = SIZE;
    }

    public void setWEIGHT(WEIGHTBean WEIGHT) {
        this.WEIGHT = WEIGHT;
    }

    public void setWORK_HOURS(WORKHOURSBean WORK_HOURS) {
        this.WORK_HOURS = WORK_HOURS;
    }


    /**
     * Getters return the stored record object itself, or null when its setter was never called, so
     * callers must null-check before reading fields such as getAttrValue(); edits made through the
     * returned record change this product's state.
     */
    public HIGHBean getHIGH() {
        return HIGH;
    }

    public LOADBean getLOAD() {
        return LOAD;
    }

    public SHIGHBean getSHIGH() {
        return SHIGH;
    }

    public SIZEBean getSIZE() {
        return SIZE;
    }

    public GPSBean getGPS() {
        return GPS;
    }

    public LWHBean getLWH() {
        return LWH;
    }

    public WEIGHTBean getWEIGHT() {
        return WEIGHT;
    }

    public QADSTARTTIMEBean getQAD_START_TIME() {
        return QAD_START_TIME;
    }

    public WORKHOURSBean getWORK_HOURS() {
        return WORK_HOURS;
    }

    public REDIUSBean getREDIUS() {
        return REDIUS;
    }

    public BRANDBean getBRAND() {
        return BRAND;
    }

    public QADPERIODBean getQAD_PERIOD() {
        return QAD_PERIOD;
    }
    public EXTENSIONBean getEXTENSION(){
        return EXTENSION;
    }

    /**
     * Record for the EXTENSION slot. Like the twelve sibling classes below, it is a static nested
     * class, so it holds no reference to a ProductInfo and can be created on its own with new
     * ProductInfo.EXTENSIONBean(); its implicit no-arg constructor leaves all five strings null.
     */
    public static class EXTENSIONBean implements Serializable{

        /**
         * All five fields are plain strings; a numeric attrValue has to be parsed by the caller,
         * and Double.parseDouble throws NullPointerException on null and NumberFormatException on
         * non-numeric text.
         */
        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the id exactly as set; nothing here generates it or checks it for uniqueness
         * across records.
         */
        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the QAD_PERIOD slot; it is kept separate from QADSTARTTIMEBean, and nothing here
     * relates the period to the start time or checks one against the other.
     */
    public static class QADPERIODBean implements Serializable{

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the BRAND slot. None of these record classes override equals or hashCode, so two
     * records holding identical strings compare unequal and count as distinct keys in a HashSet or
     * HashMap.
     */
    public static class BRANDBean implements Serializable{

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the QAD_START_TIME slot. Its attrValue is kept as the raw string given, with no
     * date or time parsing, so any format conversion is left to the caller.
     */
    public static class QADSTARTTIMEBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the WEIGHT slot. attrValue and attrUnit are stored apart and never combined here,
     * so showing a value with its unit means joining them at the call site; with plain string
     * concatenation a null attrUnit turns "12" into "12null".
     */
    public static class WEIGHTBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the LWH slot. The records share no supertype beyond Object and Serializable, so
     * code that treats all slots alike must repeat itself per type or use reflection, even though
     * the members are identical.
     */
    public static class LWHBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the WORK_HOURS slot; its accessors in ProductInfo are named setWORK_HOURS and
     * getWORK_HOURS after the field, while the class name drops the underscore.
     */
    public static class WORKHOURSBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the REDIUS slot; the same spelling is used for field, type and accessors, so
     * renaming one means renaming all of them, which also changes the serialized form.
     */
    public static class REDIUSBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the HIGH slot, held apart from SHIGH; they are distinct types in distinct fields,
     * and setting one never touches the other.
     */
    public static class HIGHBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the LOAD slot. Its setters do no validation, so for any of the five fields an
     * empty string and null are both accepted and stored as they are.
     */
    public static class LOADBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the SHIGH slot; like the others it has no constructor taking arguments, so a
     * filled record is built by a no-arg new followed by up to five setter calls in any order.
     */
    public static class SHIGHBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the SIZE slot, stored beside LWH with no link between them; nothing here keeps
     * the two consistent.
     */
    public static class SIZEBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }

    /**
     * Record for the GPS slot. Whatever it carries sits in the single attrValue string with no
     * structure imposed, so any splitting or numeric parsing is up to the caller and must handle
     * null.
     */
    public static class GPSBean implements Serializable {

        private String id;
        private String attrName;
        private String attrValue;
        private String attrUnit;
        private String attrType;

        public void setAttrName(String attrName) {
            this.attrName = attrName;
        }

        public void setAttrType(String attrType) {
            this.attrType = attrType;
        }

        public void setAttrUnit(String attrUnit) {
            this.attrUnit = attrUnit;
        }

        public void setAttrValue(String attrValue) {
            this.attrValue = attrValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getAttrName() {
            return attrName;
        }

        public String getAttrValue() {
            return attrValue;
        }

        public String getAttrUnit() {
            return attrUnit;
        }

        public String getAttrType() {
            return attrType;
        }
    }
}
