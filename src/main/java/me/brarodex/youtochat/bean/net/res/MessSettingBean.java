/*
 * Wraps a single ListDTO, which holds an int id and seven nested settings objects: name,
 * enterprise, phone, code, qq, wx and leave. Each nested class has the same shape, an int active
 * and an int required with plain accessors. Nothing here interprets those ints, links active to
 * required or fills in defaults. An unset nested object stays null, so callers must check it
 * before reading active or required.
 */
package me.brarodex.youtochat.bean.net.res;

public class MessSettingBean {

    /**
     * Null until setList is called; every setting is read through this object, e.g.
     * getList().getPhone().getRequired(), so a null here fails before any setting is reached.
     */
    private ListDTO list;

    public ListDTO getList() {
        return list;
    }

    public void setList(ListDTO list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without a MessSettingBean; id starts at 0 and all
     * seven setting references start null.
     */
    public static class ListDTO {
        private int id;
        private NameDTO name;
        private EnterpriseDTO enterprise;
        private PhoneDTO phone;
        private CodeDTO code;
        private QqDTO qq;
        private WxDTO wx;
        private LeaveDTO leave;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public NameDTO getName() {
            return name;
        }

        public void setName(NameDTO name) {
            this.name = name;
        }

        public EnterpriseDTO getEnterprise() {
            return enterprise;
        }

        public void setEnterprise(EnterpriseDTO enterprise) {
            this.enterprise = enterprise;
        }

        public PhoneDTO getPhone() {
            return phone;
        }

        public void setPhone(PhoneDTO phone) {
            this.phone = phone;
        }

        public CodeDTO getCode() {
            return code;
        }

        public void setCode(CodeDTO code) {
            this.code = code;
        }

        public QqDTO getQq() {
            return qq;
        }

        public void setQq(QqDTO qq) {
            this.qq = qq;
        }

        public WxDTO getWx() {
            return wx;
        }

        public void setWx(WxDTO wx) {
            this.wx = wx;
        }

        public LeaveDTO getLeave() {
            return leave;
        }

        public void setLeave(LeaveDTO leave) {
            this.leave = leave;
        }

        /**
         * active and required are plain ints that default to 0. The sibling classes below repeat
         * this pair but share no parent type, so code that handles them cannot treat them through
         * one type, and a field added here appears in NameDTO only.
         */
        public static class NameDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getEnterprise().
         */
        public static class EnterpriseDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getPhone().
         */
        public static class PhoneDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getCode().
         */
        public static class CodeDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getQq().
         */
        public static class QqDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getWx().
         */
        public static class WxDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }

        /**
         * Same active and required pair as NameDTO, reached through getLeave().
         */
        public static class LeaveDTO {
            private int active;
            private int required;

            public int getActive() {
                return active;
            }

            public void setActive(int active) {
                this.active = active;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }
        }
    }
}
