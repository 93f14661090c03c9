create table if not exists tb_drone_appconfig (
    f_id varchar(64) primary key,
    f_appkey varchar(64),
    f_appsecret varchar(128),
    f_uisurl varchar(255),
    f_state integer,
    f_remark varchar(255),
    f_name varchar(128),
    f_itime timestamp,
    f_yxkey varchar(128),
    f_yxsecret varchar(128)
);

create table if not exists tb_drone_appserver (
    f_id varchar(64) primary key,
    f_appkey varchar(64),
    f_name varchar(128),
    f_uploadurl varchar(255),
    f_serverurl varchar(255),
    f_config text,
    f_time timestamp,
    f_watermark bytea
);

create table if not exists tb_drone_app_permission (
    f_id varchar(64) primary key,
    f_appkey varchar(64),
    f_appkey_sub varchar(64),
    f_createtime timestamp
);

create table if not exists tb_drone_doc (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_path varchar(255),
    f_createtime timestamp,
    f_force integer,
    f_type integer,
    f_version varchar(32),
    f_log text,
    f_length integer,
    f_appkey varchar(64)
);

create table if not exists tb_drone_info (
    f_id varchar(64) primary key,
    f_sn varchar(64) unique,
    f_modelnum varchar(128),
    f_company varchar(128),
    f_state integer,
    f_device_name varchar(128),
    f_device_com varchar(128),
    f_online integer default 0,
    f_updatetime timestamp,
    f_createtime timestamp
);

create table if not exists tb_drone_app (
    f_id varchar(64) primary key,
    f_drone_sn varchar(64),
    f_appkey varchar(64)
);

create table if not exists tb_drone_user (
    f_id varchar(64) primary key,
    f_drone_sn varchar(64),
    f_appkey varchar(64),
    f_userid varchar(64),
    f_username varchar(128),
    f_rname varchar(128),
    f_phone varchar(32)
);

create table if not exists tb_drone_device_track (
    f_id varchar(64) primary key,
    f_sn varchar(64),
    f_lon double precision,
    f_lat double precision,
    f_height double precision,
    f_updatetime timestamp
);

create table if not exists tb_drone_live_channel (
    f_id varchar(64) primary key,
    f_sn varchar(64) unique,
    f_cid varchar(64),
    f_name varchar(128),
    f_push_url varchar(255),
    f_http_pull_url varchar(255),
    f_hls_pull_url varchar(255),
    f_rtmp_pull_url varchar(255),
    f_createtime timestamp
);

create table if not exists tb_user (
    f_id varchar(64) primary key
);

-- landcloud core stand-in (stubs/landcloud-core)
create table if not exists tb_drone (
    id varchar(64) primary key,
    jctbid varchar(64),
    viewurl varchar(512),
    format varchar(16),
    downloadurl varchar(512),
    appkey varchar(64),
    createtime timestamp,
    tag varchar(32),
    scale varchar(32),
    jym varchar(128),
    othermetadatas text,
    take_off_lon real,
    take_off_lat real,
    take_off_rel_height real,
    pssj timestamp,
    psry varchar(128),
    psjd real,
    longitude real,
    latitude real,
    psgd real,
    psfyj real
);

create table if not exists tb_app_media (
    id varchar(64) primary key,
    galleryid varchar(64),
    serverpath varchar(512),
    download_url varchar(512),
    app_key varchar(64),
    create_time varchar(32),
    scale varchar(32),
    jym varchar(128),
    device_source integer,
    biz_id varchar(64),
    sm3 varchar(128),
    dim_height integer,
    dim_width integer,
    f35mmfocal integer,
    type integer,
    typetype integer,
    meta_info text,
    take_off_lon double precision,
    take_off_lat double precision,
    take_off_height double precision,
    time varchar(32),
    username varchar(128),
    azimuth varchar(32),
    lon double precision,
    lat double precision,
    psgd double precision,
    pitch varchar(32)
);
