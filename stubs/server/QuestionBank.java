/*
 * Stand-in server: its own small question bank and categories. Each question: id, category id,
 * text, options as key/value pairs, and the right key.
 */
package server;

final class QuestionBank {
    static final Object[][] CATEGORIES = {
            {1, "常识"}, {2, "地理"}, {3, "历史"}, {4, "科学"},
    };

    static final Object[][] QUESTIONS = {
            {1, 1, "一年有多少个月？", new String[]{"A", "10个", "B", "12个", "C", "14个"}, "B"},
            {2, 1, "一周有几天？", new String[]{"A", "5天", "B", "7天"}, "B"},
            {3, 1, "彩虹通常有几种颜色？", new String[]{"A", "5种", "B", "6种", "C", "7种", "D", "8种"}, "C"},
            {4, 1, "一天有多少小时？", new String[]{"A", "24小时", "B", "12小时", "C", "48小时"}, "A"},
            {5, 2, "中国的首都是哪里？", new String[]{"A", "上海", "B", "广州", "C", "北京", "D", "南京"}, "C"},
            {6, 2, "世界上最长的河流是？", new String[]{"A", "尼罗河", "B", "长江"}, "A"},
            {7, 2, "面积最大的大洋是？", new String[]{"A", "大西洋", "B", "印度洋", "C", "太平洋"}, "C"},
            {8, 2, "珠穆朗玛峰位于哪条山脉？", new String[]{"A", "喜马拉雅山脉", "B", "昆仑山脉", "C", "天山山脉", "D", "秦岭"}, "A"},
            {9, 3, "造纸术是哪个朝代的蔡伦改进的？", new String[]{"A", "唐朝", "B", "东汉", "C", "宋朝"}, "B"},
            {10, 3, "秦始皇统一六国是在哪一年？", new String[]{"A", "公元前221年", "B", "公元前206年"}, "A"},
            {11, 3, "《史记》的作者是谁？", new String[]{"A", "班固", "B", "司马光", "C", "司马迁", "D", "孔子"}, "C"},
            {12, 3, "唐朝的都城是？", new String[]{"A", "长安", "B", "洛阳", "C", "开封"}, "A"},
            {13, 4, "水在标准大气压下的沸点是多少摄氏度？", new String[]{"A", "90", "B", "100", "C", "110"}, "B"},
            {14, 4, "地球绕太阳一周大约需要多久？", new String[]{"A", "一个月", "B", "一天", "C", "一年", "D", "十年"}, "C"},
            {15, 4, "光在真空中的速度约为每秒多少公里？", new String[]{"A", "30万", "B", "3万"}, "A"},
            {16, 4, "人体最大的器官是？", new String[]{"A", "心脏", "B", "皮肤", "C", "肝脏"}, "B"},
    };

    private QuestionBank() {
    }
}
